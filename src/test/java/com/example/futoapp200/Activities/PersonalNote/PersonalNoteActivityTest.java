/*
 * Drives the personal-notes screen against a database prepared by `Host`, with no notes for the
 * user "writer". One single-thread executor is handed to every `Host` helper, and `Host.settle` is
 * called with it after each action before anything is checked. The private helpers open the add
 * dialog (tag "pnotedialog") or an existing note's dialog (tag "dialog"), fill it, press its save
 * button and confirm the AlertDialog that follows. Notes are read back from the laid-out rows, so
 * checks reflect what is on screen.
 */
package com.example.futoapp200.Activities.PersonalNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Host;
import com.example.futoapp200.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PersonalNoteActivityTest {
    /**
     * This one executor lives for the whole test. It is passed to every `Host` call and shut down
     * in `tearDown`.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private PersonalNoteActivity notes;

    @Before
    public void setUp() throws Exception {
        // "writer" is the same key that the last test step writes under "PersonalNotes/".
        Host.startWithNoNotes(background, "writer");
        // Built from the intent that home row 5 produces.
        notes = Robolectric.buildActivity(PersonalNoteActivity.class, Host.homeRow(5, background)).setup().get();
        Host.settle(background);
    }

    @After
    public void tearDown() {
        background.shutdown();
        // Signing out keeps the next test from starting with this user.
        FirebaseAuth.getInstance().signOut();
    }

    /** The notes listed, as "course: text", sorted. */
    private List<String> shown() {
        RecyclerView list = notes.findViewById(R.id.recylerview);
        List<String> shown = new ArrayList<>();
        // Reads only the rows that are laid out. When the list is hidden, for example while the
        // empty-note view shows, the result is empty.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.course_code)).getText() + ": " + ((TextView) row.findViewById(R.id.content)).getText());
        }
        // Sorting makes the comparison independent of display order.
        Collections.sort(shown);
        return shown;
    }

    private View dialog(String tag) {
        return notes.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Fills the open note dialog (course null: left as it is) and taps its Save/Update button. */
    private void save(String tag, String course, String text) throws Exception {
        View dialog = dialog(tag);
        Spinner courses = dialog.findViewById(R.id.spinnertopics);
        // Passing null keeps the current selection, which is how an existing note keeps its course
        // when edited.
        if (course != null) {
            courses.setSelection(((android.widget.ArrayAdapter<String>) courses.getAdapter()).getPosition(course));
        }
        ((EditText) dialog.findViewById(R.id.pedittext)).setText(text);
        // Settles between typing and the tap so the dialog sees the new text.
        Host.settle(background);
        dialog.findViewById(R.id.btnSave1).performClick();
        Host.settle(background);
    }

    private void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(background);
    }

    private void add(String course, String text) throws Exception {
        notes.findViewById(R.id.fab).performClick();
        Host.settle(background);
        save("pnotedialog", course, text);
    }

    private void tap(String text) throws Exception {
        RecyclerView list = notes.findViewById(R.id.recylerview);
        // Clicks every row whose text matches exactly. If no row matches, nothing is clicked, and
        // only the settle runs.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content);
            if (content.getText().toString().equals(text)) {
                content.performClick();
            }
        }
        Host.settle(background);
    }

    @Test
    public void addsSearchesEditsAndDeletesNotes() throws Exception {
        SearchView search = (SearchView) ((Toolbar) notes.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // Typing before there is any note filters nothing and does no harm
        search.setQuery("st", false);
        search.setQuery("", false);
        add("CSC 201", "  ");
        // Neither blank text nor the "Select a Course" placeholder reaches a confirmation
        // AlertDialog, and the add dialog stays open until cancelled.
        save("pnotedialog", "Select a Course", "No course chosen");
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        dialog("pnotedialog").findViewById(R.id.cancel).performClick();
        Host.settle(background);
        // With no note saved, the empty-note view shows.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.ShowEmptyNote).getVisibility());

        add("CSC 201", "Loops repeat steps");
        confirm();
        add("STA 211", "Mean is the expected value");
        confirm();
        List<String> both = Arrays.asList("CSC 201: Loops repeat steps", "STA 211: Mean is the expected value");
        assertEquals(both, shown());
        search.setQuery("st", false);
        Host.settle(background);
        // The query "st" leaves only the STA 211 note.
        assertEquals(both.subList(1, 2), shown());
        // A shorter query searches all the notes again, not just those the longer one left.
        search.setQuery("s", false);
        Host.settle(background);
        assertEquals(both, shown());

        tap("Loops repeat steps");
        // Null keeps CSC 201 as the course, and only the text changes.
        save("dialog", null, "Loops repeat a block of steps");
        confirm();
        assertEquals(Arrays.asList("CSC 201: Loops repeat a block of steps", both.get(1)), shown());

        tap("Mean is the expected value");
        // An existing note shows Update and one Delete
        assertEquals(View.GONE, dialog("dialog").findViewById(R.id.btnDelete).getVisibility());
        // After `btnEdit` on the STA 211 note is confirmed, only the CSC 201 note is left.
        dialog("dialog").findViewById(R.id.btnEdit).performClick();
        Host.settle(background);
        confirm();
        assertEquals(Arrays.asList("CSC 201: Loops repeat a block of steps"), shown());

        // However often the dialog closed, one listener is left: a change rebuilds the list once
        FirebaseDatabase.getInstance().getReference("PersonalNotes/writer/1").setValue(Map.of("noteTitle", "STA 211", "noteDescription", "Variance", "dateTime", 1L));
        assertEquals(1, Host.rebuilds(notes.findViewById(R.id.recylerview)));
    }
}
