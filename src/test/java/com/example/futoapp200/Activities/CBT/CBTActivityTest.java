/*
 * Robolectric tests of the timed CBT flow: choosing a course, topic, year and time, answering,
 * submitting by hand or when time runs out, then reading the score, the corrections and a retake.
 * A course not yet activated is capped at five questions and keeps its topic at All Topics, while
 * an activated one offers every question of the chosen topic. Other tests check that a recreated
 * test keeps its remaining time and that the time picker reports what was picked. The helpers at
 * the end click or select and then idle the main looper, and start builds the screen started last
 * after checking its class.
 */
package com.example.futoapp200.Activities.CBT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.CustomTimePicker;
import com.example.futoapp200.Activities.PastQuestion.PastQuestionActivity;
import com.example.futoapp200.Host;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CBTActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.startProcess();
        // The question loader's work runs at once; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void fiveQuestionTestFromHomeIsScoredCorrectedAndRetaken() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.recylerview);
        // Home row 2 is the CBT entry, so this relies on the order in which MainActivity adds its
        // rows.
        tap(row(rows, 2), R.id.imageButton);
        SelectContentActivityCBT select = start(SelectContentActivityCBT.class, home);
        choose(select, R.id.spinnercourses, 1);   // CSC 201, not activated
        choose(select, R.id.spinnertopics, 2);    // Number Systems: held at All Topics
        assertEquals("All Topics", ((Spinner) select.findViewById(R.id.spinnertopics)).getSelectedItem());
        choose(select, R.id.spinneryear, 1);      // 2019
        tap(select.findViewById(android.R.id.content), R.id.picker);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(0);
        ((TimePicker) picker.findViewById(R.id.timePicker)).setMinute(1);
        // Confirms zero hours and one minute, which the countdown shows below as 00:01:00.
        picker.findViewById(R.id.buttonOk).performClick();
        select.findViewById(R.id.continuebtn).performClick();
        CBTActivity cbt = start(CBTActivity.class, select);
        View test = cbt.findViewById(android.R.id.content);
        assertEquals("Time 00:01:00", text(test, R.id.countdown));

        tap(test, R.id.RadioBtn3);                // Q1 right
        tap(test, R.id.buttonNext);
        tap(test, R.id.RadioBtn1);                // Q2 wrong ...
        tap(test, R.id.RadioBtn3);                // ... changed to right
        tap(test, R.id.buttonSelect);
        ButtonArrayBottomSheet grid = (ButtonArrayBottomSheet) cbt.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet");
        RecyclerView.Adapter buttons = ((RecyclerView) grid.getView().findViewById(R.id.recylerview)).getAdapter();
        // A holder bound to an attempted question and then reused for a skipped one must lose the
        // green colour, or recycled grid buttons would show attempts that were not made.
        RecyclerView.ViewHolder reused = buttons.createViewHolder(grid.getView().findViewById(R.id.recylerview), 0);
        buttons.bindViewHolder(reused, 0);        // Q1 attempted: green ...
        buttons.bindViewHolder(reused, 2);        // ... reused for Q3, not attempted
        assertNotEquals(Color.GREEN, ((TextView) reused.itemView.findViewById(R.id.button5)).getCurrentTextColor());
        // Asking for the tenth grid button still shows question 5, the same cap that Next meets
        // below.
        tap(row(grid.getView().findViewById(R.id.recylerview), 9), R.id.button5);
        assertEquals("Question 5 of 12", text(test, R.id.countTv));  // the grid stops at five too
        tap(test, R.id.RadioBtn2);                // Q5 right
        tap(test, R.id.buttonNext);
        // Next on question 5 stays put: of the 12 questions, only five can be reached without
        // activation.
        assertEquals("Question 5 of 12", text(test, R.id.countTv));
        tap(test, R.id.buttonPrev);
        tap(test, R.id.RadioBtn1);                // Q4 wrong
        tap(test, R.id.floatingSubmit);
        ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();

        SubmitCBTActivitvy result = start(SubmitCBTActivitvy.class, cbt);
        View score = result.findViewById(android.R.id.content);
        // Q1, Q2 and Q5 right, Q4 wrong and Q3 skipped give 3 passed, 1 failed and 4 attempted.
        assertEquals("You passed 3 question(s)", text(score, R.id.passedTv));
        assertEquals("You Failed 1 question(s)", text(score, R.id.failedTv));
        assertEquals("You attempted 4 question(s) out of 12", text(score, R.id.attemptedTv));
        // The percentage is taken over all 12 questions, not only those reached: 3 of 12 is 25%,
        // where 3 of 5 would be 60%.
        assertEquals("25%", ReflectionHelpers.callInstanceMethod(score.findViewById(R.id.circular_progress), "getProgressText"));

        tap(score, R.id.correction);
        RecyclerView solutions = start(PastQuestionActivity.class, result).findViewById(R.id.solution);
        // Rows count from zero, so rows 1, 2 and 3 are Q2, Q3 and Q4; Q2 shows correct because its
        // last choice is the one scored.
        assertEquals(View.VISIBLE, row(solutions, 1).findViewById(R.id.status2).getVisibility());  // correct
        assertEquals(View.VISIBLE, row(solutions, 2).findViewById(R.id.status).getVisibility());   // not answered
        assertEquals(View.VISIBLE, row(solutions, 3).findViewById(R.id.status1).getVisibility());  // wrong
        tap(score, R.id.retake);
        SelectContentActivityCBT again = start(SelectContentActivityCBT.class, result);
        assertEquals(9, ((Spinner) again.findViewById(R.id.spinnercourses)).getCount());
    }

    @Test
    public void activatedCourseGivesEveryQuestionAndTimeRunningOutSubmitsTheLastAnswer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A preference of 1 under the course code is how this test marks CSC 201 as activated.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("CSC 201", 1).commit();
        DbHelper db = DbHelper.getInstance(app);
        db.createDatabase();
        SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath("futo200.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        file.execSQL("UPDATE CSC201OBJ SET OptionE = ? WHERE _Id = ?", new Object[] {"", 1});  // Q1 has four options
        file.close();
        // The select screen is started straight from an intent that carries the course list as a
        // Serializable extra.
        SelectContentActivityCBT select = Robolectric.buildActivity(SelectContentActivityCBT.class,
                new Intent(app, SelectContentActivityCBT.class).putExtra("CourseList", (Serializable) db.getAllCourses())).setup().get();
        choose(select, R.id.spinnercourses, 1);
        choose(select, R.id.spinnertopics, 2);
        // Unlike the first test, the activated course keeps the chosen topic.
        assertEquals("Number Systems", ((Spinner) select.findViewById(R.id.spinnertopics)).getSelectedItem());
        choose(select, R.id.spinneryear, 1);
        select.findViewById(R.id.continuebtn).performClick();
        CBTActivity cbt = start(CBTActivity.class, select);
        View test = cbt.findViewById(android.R.id.content);
        // With no time picked, the test runs for two and a half hours, the 150 minutes idled
        // below.
        assertEquals("Time 02:30:00", text(test, R.id.countdown));
        // Q1's empty fifth option hides RadioBtn5; each later question must show it again, so
        // visibility is set per question rather than left over from Q1.
        assertEquals(View.GONE, test.findViewById(R.id.RadioBtn5).getVisibility());
        for (int i = 0; i < 5; i++) {
            tap(test, R.id.buttonNext);
            assertEquals(View.VISIBLE, test.findViewById(R.id.RadioBtn5).getVisibility());
        }
        // Five Next taps from Q1 reach the last question: the chosen topic holds six, and none is
        // capped.
        assertEquals("Question 6 of 6", text(test, R.id.countTv));
        assertTrue(shadowOf((WebView) test.findViewById(R.id.questionWb)).getLastLoadDataWithBaseURL().data.contains("The binary sum"));
        tap(test, R.id.RadioBtn2);                // right ...
        tap(test, R.id.RadioBtn4);                // ... changed to wrong

        // One second short of 150 minutes nothing has started; the last second ends the test on
        // its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(150).minusSeconds(1));
        assertNull(shadowOf(cbt).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cbt.isFinishing());
        View score = start(SubmitCBTActivitvy.class, cbt).findViewById(android.R.id.content);
        // Only the last choice counts: RadioBtn4 replaced the right RadioBtn2, so the one
        // attempted question is failed.
        assertEquals("You passed 0 question(s)", text(score, R.id.passedTv));
        assertEquals("You Failed 1 question(s)", text(score, R.id.failedTv));
        assertEquals("You attempted 1 question(s) out of 6", text(score, R.id.attemptedTv));
    }

    @Test
    public void aRecreatedTimedTestGoesOnFromTheTimeItHadLeft() throws Exception {
        DbHelper.getInstance(RuntimeEnvironment.getApplication()).createDatabase();
        // Runs once for an objective test and once for a T test, each given one minute.
        for (String[] test : new String[][] {{"O", "2019"}, {"T", "2017"}}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBTActivity.class).putExtra("course", "CSC 201")
                    .putExtra("topic", "All Topics").putExtra("year", test[1]).putExtra("type", test[0]).putExtra("hour", 0).putExtra("minute", 1);
            ActivityController<CBTActivity> cbt = Robolectric.buildActivity(CBTActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            cbt.recreate();
            idle();
            String left = text(cbt.get().findViewById(android.R.id.content), R.id.countdown);
            // 60 seconds minus the 20 idled leaves 40, and 39 or 40 allows a second of slack,
            // while a restarted timer would show a full minute again.
            assertTrue(left, left.matches("Time 00:00:(39|40)"));  // not a new minute
        }
    }

    @Test
    public void timePickerHandsTheTimeToTheListenerPassed() {
        String[] picked = new String[1];
        CustomTimePicker.getTimePicker(Robolectric.buildActivity(Activity.class).setup().get(), (time, hour, minute) -> picked[0] = time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(1);
        ((TimePicker) picker.findViewById(R.id.timePicker)).setMinute(5);
        picker.findViewById(R.id.buttonOk).performClick();
        // Hour and minute are zero-padded and joined by " : ", so 1 and 5 become 01 : 05.
        assertEquals("01 : 05", picked[0]);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Idles after setSelection so the spinner's selection listener has run before the next step.
     */
    private static void choose(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        idle();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls first because a position that is not laid out has no view holder to return.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks that the expected screen was the one started, then builds it from that intent through
     * its full start-up and idles.
     */
    private static <T extends Activity> T start(Class<T> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }
}
