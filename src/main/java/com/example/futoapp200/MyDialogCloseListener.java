/*
 * Callback for code that must react when a given dialog closes.
 */
package com.example.futoapp200;

import android.content.DialogInterface;

public interface MyDialogCloseListener {
    void handleDialogClose(DialogInterface dialog);
}
