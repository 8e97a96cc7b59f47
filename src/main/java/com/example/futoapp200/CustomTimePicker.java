/*
 * Shows a dialog with a 24-hour TimePicker. On OK it formats the chosen hour and minute and passes
 * the text and both numbers to the caller's PickerClickListener, then closes. Cancel closes the
 * dialog without calling the listener.
 */
package com.example.futoapp200;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TimePicker;

public class CustomTimePicker {
    public static void getTimePicker(Activity context, PickerClickListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_time);
        dialog.show();

        TimePicker timePicker = dialog.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        Button buttonOk = dialog.findViewById(R.id.buttonOk);
        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);

        buttonCancel.setOnClickListener(view -> dialog.dismiss());
        buttonOk.setOnClickListener(view -> {
            // Pads both fields to two digits with spaces around the colon; for example, 9 and 5
            // give "09 : 05".
            String time = String.format("%02d : %02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            // The result goes to the listener the caller passed; with none, OK just closes the dialog.
            if (listener != null){
                listener.onTimeSelect(time, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            }
            dialog.dismiss();
        });
    }
}
