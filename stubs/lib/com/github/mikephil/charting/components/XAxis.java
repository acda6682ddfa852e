// Stand-in for MPAndroidChart (com.github.mikephil.charting): the horizontal axis.
package com.github.mikephil.charting.components;

/**
 * Keeps the x-axis position, the edge-label clipping flag and the trailing space as settings.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping = false;
    private float spaceMax = 0f;

    public XAxisPosition getPosition() { return position; }

    public void setPosition(XAxisPosition position) { this.position = position; }

    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }

    public void setAvoidFirstLastClipping(boolean enabled) { this.avoidFirstLastClipping = enabled; }

    /** Extra room after the largest x, in x units. */
    public float getSpaceMax() { return spaceMax; }

    public void setSpaceMax(float space) { this.spaceMax = space; }
}
