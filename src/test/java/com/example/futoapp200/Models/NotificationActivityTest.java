/*
 * Opens the notification inbox from the home menu, waits for two entries, and checks the first
 * one's title and time and that the progress bar is hidden. It then binds fresh holders to
 * positions 0, 1 and 0 again to check that each card becomes visible after its delay. Finally it
 * taps row 1 to see that notification's dialog.
 */
package com.example.futoapp200.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Host;
import com.example.futoapp200.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void listsTheInboxAndATapShowsTheNotification() throws Exception {
        Host.startProcess();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notifications menu item must start NotificationActivity, which is built from that
        // intent.
        shadowOf(home).clickMenuItem(R.id.menu_notifications);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recylerview);
        // Polls, draining the main looper, for up to 10 s until two rows are laid out.
        Host.waitFor(() -> list.getChildCount() >= 2);
        assertEquals(2, list.getChildCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Welcome", ((TextView) first.itemView.findViewById(R.id.course_code)).getText().toString());
        assertTrue(((TextView) first.itemView.findViewById(R.id.time)).getText().toString().startsWith("01/01/2024"));
        // The progress bar is hidden once the list has loaded.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());

        // Scrolling binds rows one after another; each slides in after the first delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            // i % 2 binds positions 0, 1, 0, so one position is bound a second time.
            adapter.bindViewHolder(row, i % 2);
            // 260 ms after each bind, the new row's card must already be visible.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(260));
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.cardview).getVisibility());
        }

        // Tapping row 1 opens a dialog with that notification's title and full text.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New past questions", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Past questions for MTH 203 have been added.", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
    }
}
