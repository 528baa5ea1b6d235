// Stand-in for Android-PickerView's IPickerViewData: an item that tells the picker the text to show.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
