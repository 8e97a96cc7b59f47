/*
 * Robolectric tests of course activation opened from home's menu: the course list, the PIN dialog
 * reached from a row's price or from either plan button, and what each kind of PIN leads to. A
 * twelve-character PIN starts a request and ends in a failure message with no course activated,
 * while an eleven-character one is refused with a toast before any request is made. Each test gets
 * a fresh screen whose list already has rows.
 */
package com.example.futoapp200.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Host;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class Course_ActivationTest {
    private Course_Activation screen;

    @Before
    public void setUp() throws Exception {
        Host.startProcess();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_activation);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Course_Activation.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(Course_Activation.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.activation_recy);
        // The list is filled after start-up, so setUp waits until an adapter is set and rows are
        // laid out.
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
    }

    /** Opens the PIN dialog the way the user does: a row's price, or one of the two plan buttons. */
    private void enterPin(int entry, String pin) {
        // Entry 0 means the row path; any other value is the id of a plan button to click.
        if (entry == 0) {
            RecyclerView list = screen.findViewById(R.id.activation_recy);
            // Only laid-out rows can be searched, so the list is scrolled to the top first.
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.course)).getText().toString().equals("CSC 201")) {
                    row.findViewById(R.id.price).performClick();
                }
            }
        } else {
            screen.findViewById(entry).performClick();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etComments)).setText(pin);
        dialog.findViewById(R.id.submit).performClick();
    }

    /**
     * Reads the message of the latest dialog, which after an attempt is the result dialog.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString();
    }

    @Test
    public void listsCoursesAndAWellFormedPinEndsInFailure() throws Exception {
        RecyclerView list = screen.findViewById(R.id.activation_recy);
        assertEquals(12, list.getAdapter().getItemCount());
        for (int entry : new int[]{0, R.id.button800, R.id.button1500}) {
            // This PIN is one character longer than the malformed one below, so length is what
            // separates the two cases here.
            enterPin(entry, "abcd2345efgh");
            assertTrue(screen.pd.isShowing());
            // The progress dialog stays up while the request is out; the result is read only once
            // it closes.
            Host.waitFor(() -> !screen.pd.isShowing());
            assertTrue(message(), message().startsWith("Course activation failed!"));
        }
        for (String course : new String[]{"CSC 201", "ENG 213"}) {
            assertEquals(0, DbHelper.checkforactivation(course, screen));
        }
        assertEquals("2", DbHelper.getInstance(screen).getActivationItem().get(0).getActivationStatus());
    }

    @Test
    public void theRegistrationAnswerLeavesTheActivationRequestPending() throws Exception {
        enterPin(R.id.button800, "abcd2345efgh");
        // The registration server's answer on a first activation: the device's app id, no success field.
        screen.onResponse("{\"name\":\"abcd2345efg\"}");
        // After the registration answer the progress dialog is still up; only the later failure
        // closes it.
        assertTrue(screen.pd.isShowing());
        Host.waitFor(() -> !screen.pd.isShowing());
        assertTrue(message(), message().startsWith("Course activation failed!"));
    }

    @Test
    public void aMalformedPinIsRefusedAtOnce() {
        for (int entry : new int[]{0, R.id.button800, R.id.button1500}) {
            enterPin(entry, "abcd2345efg");
            assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.pd.isShowing());
            // Through a row's price the result dialog also shows the failure; through the plan
            // buttons only the toast is checked.
            assertTrue(entry != 0 || message().startsWith("Course activation failed!"));
        }
        // No request queue was created for any of the three refused attempts.
        assertNull(screen.queue);
    }
}
