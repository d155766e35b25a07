// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this project.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called each time a wheel changes the chosen time, before it is confirmed. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
