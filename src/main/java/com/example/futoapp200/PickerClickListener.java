/*
 * Receives a picked time as text plus its 24-hour hour and minute.
 */
package com.example.futoapp200;

public interface PickerClickListener {
    void onTimeSelect(String time24, int hour24, int minute24);
}
