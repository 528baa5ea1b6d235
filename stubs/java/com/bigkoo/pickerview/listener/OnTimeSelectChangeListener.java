// Stand-in for Android-PickerView 4.x's OnTimeSelectChangeListener: gets the date each time a column turns.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
