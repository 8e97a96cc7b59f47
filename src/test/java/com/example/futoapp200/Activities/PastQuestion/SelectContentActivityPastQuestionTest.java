/*
 * Drives the past-question flow in Robolectric, from the home screen through the selection
 * spinners to the solutions list, the solution dialog and its full-screen view. The public static
 * helpers can be called from outside this class. They start the process with AsyncTasks run
 * inline, idle the main looper, follow each started intent and tap RecyclerView rows. Each test
 * chains them as home -> selection screen -> solutions screen -> dialog. `startScreens` must run
 * before any screen is built. `addFourOptionQuestion` writes into the app's SQLite file after the
 * home screen exists and before the solutions list is opened.
 */
package com.example.futoapp200.Activities.PastQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.CBT.FullScreen;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Host;
import com.example.futoapp200.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Past questions from the home screen's row 1: course, topic, year -> solutions -> one solution. */
@RunWith(RobolectricTestRunner.class)
public class SelectContentActivityPastQuestionTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts with the `Host` process prepared and AsyncTasks made synchronous.
        startScreens();
    }

    public static void startScreens() throws Exception {
        Host.startProcess();
        // Paused AsyncTasks hand their background work to this executor, which runs it at once on
        // the calling thread, so loaded data is ready when the main looper is next idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        // Runs the main-looper tasks that are queued, plus those delayed by up to one second of
        // simulated time, so posted clicks, selections and layout passes take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Idling first lets a click's posted `startActivity` run before the started intent is
        // read.
        idle();
        // This call consumes the intent. If nothing was started, `intent` is null and the
        // `getComponent` call below throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen from the very intent that was started, so its extras arrive, and takes
        // it through create, start, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void activate(String course) {
        // `commit` writes synchronously, so the course, keyed by its displayed name with value 1,
        // reads as activated as soon as the next screen is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(course, 1).commit();
    }

    public static void tap(Activity screen, int list, int row, int view) {
        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out.
        // Scrolling and then idling makes sure the holder exists before its child view is clicked.
        RecyclerView rows = screen.findViewById(list);
        rows.scrollToPosition(row);
        idle();
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(view).performClick();
        // The second idle lets the work posted by the click run, such as starting a screen or
        // showing a dialog.
        idle();
    }

    /** On the selection screen, picks the spinner positions and presses Continue. */
    public static PastQuestionActivity choose(Activity select, int course, int topic, int year) {
        ((Spinner) select.findViewById(R.id.spinnercourses)).setSelection(course);
        // Spinner selection listeners are delivered through the looper, so each pick is processed
        // before the next spinner is set.
        idle();
        ((Spinner) select.findViewById(R.id.spinnertopics)).setSelection(topic);
        idle();
        ((Spinner) select.findViewById(R.id.spinneryear)).setSelection(year);
        idle();
        select.findViewById(R.id.continuebtn).performClick();
        // Continue starts the solutions screen, which `next` checks and builds.
        return next(select, PastQuestionActivity.class);
    }

    public static PastQuestionActivity openSolutions(MainActivity home, int course, int topic, int year) {
        // Row 1 of the home list is the row whose button opens the past-question selection screen.
        tap(home, R.id.recylerview, 1, R.id.imageButton);
        return choose(next(home, SelectContentActivityPastQuestion.class), course, topic, year);
    }

    /** Taps the row's solution link and returns the dialog it opens. */
    public static DialogFragment showSolution(PastQuestionActivity screen, int list, int row, int link, String tag) {
        tap(screen, list, row, link);
        // If no fragment carries the tag, this returns null.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** What a WebView on the screen or dialog was last given to show. */
    public static String shown(View root, int webView) {
        // Returns the data string from the latest `loadDataWithBaseURL` call on that WebView.
        return shadowOf((WebView) root.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    /** Adds a Number Systems question with options 1 to 4 (none for E) to CSC 201's objective table. */
    private static void addFourOptionQuestion(Activity home, String year, String question, int answer, String solution) {
        // `OPEN_READWRITE` without the create flag needs the database file to exist already, which
        // is why the home screen is built first.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("futo200.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The values are bound to the `?` placeholders, so question text with quotes or `%` is
        // stored as written. The empty `OptionE` is what hides the fifth radio button.
        db.execSQL("INSERT INTO CSC201OBJ (Topic,Year,Type,Question,OptionA,OptionB,OptionC,OptionD,OptionE,Answer,Solution)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?)", new Object[] {"Number Systems", year, "O", question, "1", "2", "3", "4", "", answer, solution});
        db.close();
    }

    @Test
    public void userReadsAYearsSolutionsGoesNextAndPrevFlagsAndOpensFullScreen() {
        activate("CSC 201");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A four-option question after the six of Number Systems 2019
        addFourOptionQuestion(home, "2019", "Binary 11 is", 3, "2 + 1 = 3.");
        PastQuestionActivity screen = openSolutions(home, 1, 2, 1);
        // There are seven rows: the six stored Number Systems 2019 questions plus the one just
        // added.
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.solution)).getAdapter().getItemCount());

        // Zero-based row 6 is the added question, numbered (7) in the dialog.
        View dialog = showSolution(screen, R.id.solution, 6, R.id.show_solution, "ShowSolution").getView();
        assertTrue(shown(dialog, R.id.questionWb).contains("(7)Binary 11 is"));
        // The added question has an empty option E, so its fifth button is gone. Question (6) has
        // five options, so the button shows again after Prev.
        assertEquals(View.GONE, dialog.findViewById(R.id.RadioBtn5).getVisibility());
        dialog.findViewById(R.id.btnPrev).performClick();
        assertTrue(shown(dialog, R.id.questionWb).contains("(6)The binary sum"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.RadioBtn5).getVisibility());
        dialog.findViewById(R.id.btnNext).performClick();
        // Next returns to question 7, whose solution WebView holds the stored solution text.
        assertEquals("2 + 1 = 3.", shown(dialog, R.id.solution));

        dialog.findViewById(R.id.flag).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the flag dialog starts a chooser. The mail intent travels inside it as
        // `EXTRA_INTENT`.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject combines course, question number and year: "CSC 201", "Question (7), " and
        // "2019).".
        assertEquals("Flag Solution: CSC 201Question (7), 2019).", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        dialog.findViewById(R.id.fullView).performClick();
        FullScreen full = next(screen, FullScreen.class);
        // The full-screen title is the course name plus "-Solution", and its WebView gets the same
        // solution text as the dialog.
        assertEquals("CSC 201-Solution", full.getSupportActionBar().getTitle());
        assertEquals("2 + 1 = 3.", shown(full.getWindow().getDecorView(), R.id.solution));
    }

    @Test
    public void behindActivationAYearWithFewQuestionsListsWhatItHasAndContinueNeedsAYear() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.id.recylerview, 1, R.id.imageButton);
        SelectContentActivityPastQuestion select = next(home, SelectContentActivityPastQuestion.class);
        ((Spinner) select.findViewById(R.id.spinnercourses)).setSelection(3);
        idle();
        // Only a course has been picked, with no year, so Continue refuses with a toast and starts
        // nothing.
        select.findViewById(R.id.continuebtn).performClick();
        idle();
        assertEquals("Invalid Selection...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        // GST 201 is not activated, so the topic stays All Topics: 2018 holds two objective and two theory questions
        PastQuestionActivity screen = openSolutions(home, 3, 3, 2);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.solution)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.theory_recyclerview)).getAdapter().getItemCount());
        // Row 1 is the last of the two objective rows, so Next from its dialog shows the "Last
        // question" toast instead of moving.
        View last = showSolution(screen, R.id.solution, 1, R.id.show_solution, "ShowSolution").getView();
        last.findViewById(R.id.btnNext).performClick();
        assertEquals("Last question", ShadowToast.getTextOfLatestToast());
        // Theory rows open their dialog from `liner_sln`, under a separate fragment tag.
        View dialog = showSolution(screen, R.id.theory_recyclerview, 0, R.id.liner_sln, "ShowSolutionTheory").getView();
        assertTrue(shown(dialog, R.id.solution).startsWith("Rationalism holds"));
    }

    @Test
    public void aQuestionWithAPercentSignReachesItsRowWhole() {
        activate("CSC 201");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        addFourOptionQuestion(home, "2018", "25% of binary 1000 is", 2, "8 / 4 = 2.");
        RecyclerView rows = openSolutions(home, 1, 2, 2).findViewById(R.id.solution);
        rows.scrollToPosition(3);
        idle();
        WebView question = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.questionTv);
        // Row 3 is the fourth 2018 question, so its number is position + 1 = 4. Rows prefix "(4) "
        // with a space, unlike the dialog's "(7)".
        assertEquals("(4) 25% of binary 1000 is", shadowOf(question).getLastLoadDataWithBaseURL().data);
    }
}
