// Stand-in for com.contrarywind wheelview: an item that a picker wheel shows by this text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
