/*
 * Opens the FAQ screen from the home menu through Settings and waits for its list to load. It then
 * checks that tapping the second row shows a dialog with that question and its answer.
 */
package com.example.futoapp200.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Activities.Settings;
import com.example.futoapp200.Host;
import com.example.futoapp200.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FqaTest {

    @Test
    public void listsTheQuestionsAndATapShowsTheAnswer() throws Exception {
        Host.startProcess();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings menu item starts Settings, which is then built from that very intent.
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        Settings settings = Robolectric.buildActivity(Settings.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.mFAQ).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Fqa.class.getName(), intent.getComponent().getClassName());
        Fqa screen = Robolectric.buildActivity(Fqa.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recylerview);
        // Host.waitFor drains the main looper and polls every 10 ms for up to 10 s while the list
        // loads in the background.
        Host.waitFor(() -> list.getChildCount() >= 2);
        // Exactly two rows must appear; a third would fail even after the wait.
        assertEquals(2, list.getChildCount());
        // Row 1's question text sits in the view with the id course_code.
        TextView question = list.getChildAt(1).findViewById(R.id.course_code);
        assertEquals("Do I need internet to study?", question.getText().toString());

        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do I need internet to study?", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Only the start of the answer is checked, not its full text.
        assertTrue(((TextView) dialog.findViewById(R.id.desc)).getText().toString().startsWith("No. Notes"));
    }
}
