/*
 * Robolectric tests of reading lecture notes and writing personal notes against Firebase, with the
 * user "reader" signed in, no notes stored and CSC 201 activated through its preference. open goes
 * from home row 0 through the select screen to the tab activity, settling the single background
 * executor after each step. The first test pages through topics, flags a note, opens a test and
 * checks the limits on a course that is not activated; the second adds notes from a lecture and
 * finds them in Firebase, in the tab's notes page and in personal notes.
 */
package com.example.futoapp200.Activities.LectureNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.futoapp200.Activities.PersonalNote.PersonalNoteActivity;
import com.example.futoapp200.Activities.SelectContentActivityLectureNote;
import com.example.futoapp200.Activities.TestQuestion.SelectContentActivityTestPastQuestion;
import com.example.futoapp200.Host;
import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class LectureNoteTabActivityTest {
    /**
     * One background thread handed to Host and passed to Host.settle so the tests can wait for it;
     * it is shut down after each test.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        Host.startWithNoNotes(background, "reader");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("CSC 201", 1).commit();
    }

    @After
    public void tearDown() {
        background.shutdown();
        // Signing out keeps the next test from starting with this user.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Depth-first search that returns the view itself if it matches, else the first match among
     * its descendants, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button, then settles background work before the caller checks results.
     */
    private void confirm(AlertDialog dialog) throws Exception {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(background);
    }

    /** The notes a list shows, as "course: text" lines. */
    private String shown(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        // A hidden list yields an empty string; rows are appended with no separator, so a single
        // row reads exactly course: text.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.append(((TextView) row.findViewById(R.id.course_code)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.content)).getText());
        }
        return shown.toString();
    }

    /** The user's personal notes as Firebase holds them. */
    private static String stored() {
        // Listens once on the user's notes node, idles so the first value arrives, then removes
        // the listener; the map is turned to text with String.valueOf.
        String[] stored = new String[1];
        Query notes = FirebaseDatabase.getInstance().getReference("PersonalNotes/reader");
        ValueEventListener listener = notes.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = String.valueOf(snapshot.getValue(Map.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        notes.removeEventListener(listener);
        return stored[0];
    }

    private String note(Activity tab) {
        // The note's HTML is read from the last data the WebView loaded.
        return shadowOf((WebView) tab.findViewById(R.id.tv_justified_paragraph)).getLastLoadDataWithBaseURL().data;
    }

    /** Home row 0, then the course and the topic at the given position, then Continue. */
    private LectureNoteTabActivity open(String course, int topic) throws Exception {
        SelectContentActivityLectureNote select = Robolectric.buildActivity(SelectContentActivityLectureNote.class, Host.homeRow(0, background)).setup().get();
        Spinner courses = select.findViewById(R.id.spinnercourses);
        Spinner topics = select.findViewById(R.id.spinnertopics);
        Host.settle(background);
        // With no course chosen the topic listener comes to rest instead of setting its list again and again.
        Object placeholders = topics.getAdapter();
        Host.settle(background);
        // The same adapter instance after another settle shows the topic list was not replaced.
        assertSame(placeholders, topics.getAdapter());
        // Courses are matched by code, so the test does not depend on their order; an unknown code
        // leaves the selection unchanged.
        for (int i = 0; i < courses.getCount(); i++) {
            if (((spinner_select_course_model) courses.getItemAtPosition(i)).getCourseCode().equals(course)) {
                courses.setSelection(i);
            }
        }
        Host.settle(background);
        topics.setSelection(topic);
        Host.settle(background);
        select.findViewById(R.id.continuebtn).performClick();
        // Continue starts the tab activity, which is built here from that intent.
        LectureNoteTabActivity tab = Robolectric.buildActivity(LectureNoteTabActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        Host.settle(background);
        return tab;
    }

    @Test
    public void readsTopicsOfAnActivatedCourseAndOnlyTheFirstOfAnother() throws Exception {
        LectureNoteTabActivity tab = open("CSC 201", 2);
        // Position 2 of CSC 201's topics is Algorithms, and Next and Previous step one topic
        // either way.
        assertEquals("Algorithms", text(tab, R.id.topic));
        assertTrue(note(tab).contains("finite sequence"));
        tab.findViewById(R.id.next_btn).performClick();
        assertEquals("Programming Concepts", text(tab, R.id.topic));
        assertTrue(note(tab).contains("compiler"));
        tab.findViewById(R.id.prev_btn).performClick();
        assertEquals("Algorithms", text(tab, R.id.topic));

        tab.findViewById(R.id.flagnote).performClick();
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        // The flag action starts a chooser; the email itself is its EXTRA_INTENT.
        Intent email = shadowOf(tab).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("CSC 201 Lecture Note: Algorithms.", email.getStringExtra(Intent.EXTRA_SUBJECT));
        tab.findViewById(R.id.take_test).performClick();
        Intent test = shadowOf(tab).getNextStartedActivity();
        assertEquals(SelectContentActivityTestPastQuestion.class.getName(), test.getComponent().getClassName());
        assertEquals("CSC 201", test.getStringExtra("TestCourse"));
        SelectContentActivityTestPastQuestion tests = Robolectric.buildActivity(SelectContentActivityTestPastQuestion.class, test).setup().get();
        assertTrue(((Spinner) tests.findViewById(R.id.spinnercourses)).getCount() > 1);

        LectureNoteTabActivity locked = open("STA 211", 2);
        assertEquals("Probability", text(locked, R.id.topic));
        assertTrue(note(locked).contains("n(A)/n(S)"));
        // On a course that is not activated, Next and Take Test are disabled, so only the opened
        // topic can be read.
        assertFalse(locked.findViewById(R.id.next_btn).isEnabled());
        assertFalse(locked.findViewById(R.id.take_test).isEnabled());
    }

    @Test
    public void noteAddedFromALectureShowsInItsCourseAndInPersonalNotes() throws Exception {
        LectureNoteTabActivity tab = open("CSC 201", 1);
        // A blank note is tried first; only the second text is expected to be stored and shown.
        for (String text : new String[]{"   ", "Bits make bytes"}) {
            tab.findViewById(R.id.fab).performClick();
            AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
            find(add.getWindow().getDecorView(), EditText.class).setText(text);
            confirm(add);
        }
        // The note keeps the topic it was written on
        assertTrue(stored().contains("noteTitle=CSC 201, topic=Number Systems, topicId=1,"));
        ViewPager pager = tab.findViewById(R.id.view_pager);
        // Showing the notes page, leaving it and showing it again checks that repeated visits do
        // not add listeners.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        Host.settle(background);
        RecyclerView notes = tab.findViewById(R.id.p_note_recyclerview);
        assertEquals("CSC 201: Bits make bytes", shown(notes));
        // However often the tab was shown, one listener is left: a change rebuilds the list once
        DatabaseReference other = FirebaseDatabase.getInstance().getReference("PersonalNotes/reader/1");
        // A second note written straight into Firebase must rebuild the list exactly once.
        other.setValue(Map.of("noteTitle", "CSC 201", "noteDescription", "Bits have two values", "dateTime", 1L));
        assertEquals(1, Host.rebuilds(notes));
        // Removed again so the personal notes screen below shows only the first note.
        other.removeValue();
        Host.settle(background);
        // Notes are kept per course: the STA 211 tab shows none of the CSC 201 note.
        assertEquals("", shown(open("STA 211", 1).findViewById(R.id.p_note_recyclerview)));
        // Home row 5 opens the personal notes screen, which lists notes of every course.
        PersonalNoteActivity personal = Robolectric.buildActivity(PersonalNoteActivity.class, Host.homeRow(5, background)).setup().get();
        Host.settle(background);
        RecyclerView all = personal.findViewById(R.id.recylerview);
        assertEquals("CSC 201: Bits make bytes", shown(all));
    }
}
