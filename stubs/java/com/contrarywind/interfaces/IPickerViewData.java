// A small stand-in for the PickerView library's item interface, written from its callers.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
