// Stand-in for MPAndroidChart (com.github.mikephil.charting): the text in a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private final String text = "Description Label";

    public String getText() { return text; }
}
