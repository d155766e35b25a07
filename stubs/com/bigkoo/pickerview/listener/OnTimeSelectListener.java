// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called when the user confirms a time; v is null (the picker was opened with show()). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
