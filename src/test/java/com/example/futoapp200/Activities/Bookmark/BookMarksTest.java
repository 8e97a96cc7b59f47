/*
 * Robolectric tests that bookmark past-question solutions through the solution dialog, then check
 * what a later visit and the BookMarks screen show, plus a direct DbHelper round trip and a start
 * that upgrades the database. Navigation uses helpers shared with the past-question tests:
 * openSolutions returns the PastQuestionActivity reached from home, showSolution opens one
 * question's dialog, and next builds the screen another one started. Each test begins from
 * startScreens.
 */
package com.example.futoapp200.Activities.Bookmark;

import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.activate;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.startScreens;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.idle;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.next;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.openSolutions;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.showSolution;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.shown;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.CBT.FullScreen;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Activities.PastQuestion.PastQuestionActivity;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Bookmarks made from past-question solutions, listed from home's menu and opened full screen. */
@RunWith(RobolectricTestRunner.class)
public class BookMarksTest {

    @Before
    public void setUp() throws Exception {
        startScreens();
    }

    /**
     * Opens the bookmark list the way a user does, from home's menu, and idles so the list has
     * loaded before callers count or tap its rows.
     */
    private static BookMarks bookmarks(MainActivity home) {
        shadowOf(home).clickMenuItem(R.id.menu_bookmarks);
        BookMarks screen = next(home, BookMarks.class);
        idle();
        return screen;
    }

    /**
     * Counts adapter items rather than laid-out children, so rows off screen are included.
     */
    private static int rows(BookMarks screen) {
        return ((RecyclerView) screen.findViewById(R.id.recylerview)).getAdapter().getItemCount();
    }

    @Test
    public void userBookmarksALaterQuestionSeesItOnANewVisitAndOpensItUnderItsCourse() {
        activate("CSC 201");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PastQuestionActivity solutions = openSolutions(home, 1, 2, 1);
        View dialog = showSolution(solutions, R.id.solution, 2, R.id.show_solution, "ShowSolution").getView();
        // Queued AsyncTask work collects here instead of running, so the dialog can be checked
        // before the bookmark insert has happened.
        List<Runnable> later = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(later::add);  // the insert runs only after Next
        dialog.findViewById(R.id.bookmark_gray).performClick();
        idle();
        // The filled icon appears on the tap itself, before the queued insert has run.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bookmark).getVisibility());
        dialog.findViewById(R.id.btnNext).performClick();
        // Moving to the next question shows the gray icon again, so the unsaved state of the
        // previous question does not carry over.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bookmark_gray).getVisibility());
        // Runs the held inserts, then restores immediate execution so every later bookmark change
        // is written as soon as it is tapped.
        later.forEach(Runnable::run);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        dialog.findViewById(R.id.closebtn).performClick();

        // GST 201 2018 has theory too, so its objective rows are of type M: bookmark, remove, bookmark again
        solutions = openSolutions(home, 3, 3, 2);
        dialog = showSolution(solutions, R.id.solution, 1, R.id.show_solution, "ShowSolution").getView();
        // Each tap is followed by idle so its write lands before the next; the list below expects
        // this question once, so the add, remove, add sequence must leave a single row.
        for (int id : new int[] {R.id.bookmark_gray, R.id.bookmark, R.id.bookmark_gray}) {
            dialog.findViewById(id).performClick();
            idle();
        }
        dialog.findViewById(R.id.closebtn).performClick();

        // A new visit shows the third question as bookmarked
        solutions = openSolutions(home, 1, 2, 1);
        // Reopened with the same arguments as the first visit, so the icon state has to come from
        // the stored bookmark rather than from the dialog.
        dialog = showSolution(solutions, R.id.solution, 2, R.id.show_solution, "ShowSolution").getView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bookmark).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.bookmark_gray).getVisibility());

        // Newest first: the GST 201 question once, then the CSC 201 one, opened under its own course
        BookMarks list = bookmarks(home);
        // Two rows: the GST 201 question, counted once although it was bookmarked twice, and the
        // CSC 201 question.
        assertEquals(2, rows(list));
        // Position 1 is the older bookmark, the CSC 201 question, because the newest is listed
        // first.
        RecyclerView.ViewHolder row = ((RecyclerView) list.findViewById(R.id.recylerview)).findViewHolderForAdapterPosition(1);
        assertEquals("(2) ", shown(row.itemView, R.id.questionTv).substring(0, 4));
        tap(list, R.id.recylerview, 1, R.id.show_solution);
        FullScreen full = next(list, FullScreen.class);
        // The full-screen title is the course the bookmark was saved under, not the course opened
        // last.
        assertEquals("CSC 201", full.getSupportActionBar().getTitle());
        assertEquals("A byte is 8 bits.", shown(full.getWindow().getDecorView(), R.id.solution));
    }

    @Test
    public void aQuestionWithQuotesIsBookmarkedAsWrittenAndRemoved() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String question = "Who's \"first\"?", option = "Ada's", solution = "It's \"A\".";
        assertEquals(0, DbHelper.getInstance(home).addTobookmark(question, "2019", option, "B", "C", "D", "", 1, option, solution, "O", "CSC 201", null, 9));
        List<Question> saved = DbHelper.getInstance(home).getAllBookMarksForACourse("CSC 201", null);
        Question last = saved.get(saved.size() - 1);
        // One comparison of four joined fields: the ninth argument, the same string as optionA,
        // reads back through getTopic.
        assertEquals(question + option + option + solution, last.getQuestion() + last.getOptionA() + last.getTopic() + last.getSolution());
        // The delete takes the same fourteen values, so it has to match the quoted text exactly to
        // remove the row.
        assertEquals(1, DbHelper.getInstance(home).deletebookmark(question, "2019", option, "B", "C", "D", "", 1, option, solution, "O", "CSC 201", null, 9));
        assertEquals(saved.size() - 1, DbHelper.getInstance(home).getAllBookMarksForACourse("CSC 201", null).size());
    }

    /** A database upgrade at start, with a personal note to back up and no user signed in, reaches home. */
    @Test
    public void anUpgradeWithNoUserSignedInReachesHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("futo200.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO LECTUREPERSONALNOTE (CourseCode,Note,TimeStamp) VALUES (?,?,?)", new Object[] {"CSC 201", "Bits", "1704067200000"});
        db.close();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // A stored version of 13 makes the next start take the upgrade path, which the check below
        // expects to leave at version 14.
        prefs.edit().putInt(home.getString(R.string.DBVersion), 13).commit();
        FirebaseAuth.getInstance().signOut();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(14, prefs.getInt(home.getString(R.string.DBVersion), 0));
    }
}
