/*
 * Walks the test-question path from the home screen's fifth row (adapter position 4). It goes
 * through the course, topic and year spinners on the selection screen, then the question list that
 * Continue opens, then one question's solution dialog, using the past-question test's helpers. A
 * second test binds one TheoryQuestionAdapter row holder to a linked question, then a plain one,
 * then the linked one again. It does this in both the test-list and the course-list form, to check
 * that the row's visible views follow each question.
 */
package com.example.futoapp200.Activities.TestQuestion;

import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.activate;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.startScreens;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.choose;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.idle;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.next;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.showSolution;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.shown;
import static com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Activities.PastQuestion.PastQuestionActivity;
import com.example.futoapp200.Adapters.forum.TheoryQuestionAdapter;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Test questions from the home screen's row 4: course, topic, year -> questions -> a solution. */
@RunWith(RobolectricTestRunner.class)
public class SelectContentActivityTestPastQuestionTest {

    @Before
    public void setUp() throws Exception {
        startScreens();
    }

    @Test
    public void userOpensATestQuestionsSolution() {
        // The course set here, CSC 201, is the one that the questions screen's title names at the
        // end.
        activate("CSC 201");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps the image button in row 4 of the home list, the row that leads to the selection
        // screen.
        tap(home, R.id.recylerview, 4, R.id.imageButton);
        // next returns the selection screen that the tap started, so the test keeps driving that
        // same instance.
        SelectContentActivityTestPastQuestion select = next(home, SelectContentActivityTestPastQuestion.class);
        // A full choice, then back to "Select a Course": Continue asks again and loads nothing
        for (int[] pick : new int[][] {{R.id.spinnercourses, 1}, {R.id.spinnertopics, 2}, {R.id.spinneryear, 1}, {R.id.spinnercourses, 0}}) {
            ((Spinner) select.findViewById(pick[0])).setSelection(pick[1]);
            // Drains the main looper after each pick so each spinner's listener runs before the
            // next spinner is set.
            idle();
        }
        select.findViewById(R.id.continuebtn).performClick();
        idle();
        // With the course back at index 0, Continue only warns with a toast and starts no screen.
        assertEquals("Invalid Selection...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        // Picks course 1, topic 2 and year 1, the same choice as the loop's first three steps, and
        // takes the questions screen it opens.
        PastQuestionActivity questions = choose(select, 1, 2, 1);
        assertEquals("CSC 201 Test - Solution", ((TextView) questions.findViewById(R.id.title)).getText().toString());
        // That course, topic and year yield exactly two questions in the list.
        assertEquals(2, ((RecyclerView) questions.findViewById(R.id.theory_recyclerview)).getAdapter().getItemCount());

        // Opens the solution of row 1 through its liner_sln view; the returned object's view is
        // the dialog the next asserts read.
        View dialog = showSolution(questions, R.id.theory_recyclerview, 1, R.id.liner_sln, "ShowSolutionTheory").getView();
        assertEquals("Number Systems_School of Computing", ((TextView) dialog.findViewById(R.id.topic)).getText().toString());
        // Row 1 asks to convert hex 2F, so the expected answer works it out as 2 x 16 + 15 = 47.
        assertEquals("2 x 16 + 15 = 47.", shown(dialog, R.id.solution));
    }

    /** One holder bound to a linked question, then a plain one, then the linked one again, in a test list and a course list. */
    @Test
    public void aReusedRowShowsEachQuestion() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView parent = home.findViewById(R.id.recylerview);
        // An asset URL as the question text makes item 0 a linked question; the plain question
        // follows as item 1.
        String link = "file:///android_asset/q1.html";
        RecyclerView.Adapter[] adapters = {
                new TheoryQuestionAdapter("CSC 201", home, null, null, Arrays.asList(new test_model(1, link, "", "T", "2020", "S", 0),
                        new test_model(2, "Convert 2F to decimal.", "", "T", "2020", "S", 0)), "solution", "test", "2020"),
                new TheoryQuestionAdapter("CSC 201", home, Arrays.asList(new theory_questions_model(1, link, "", "2020", "T", "T", 0),
                        new theory_questions_model(2, "Convert 2F to decimal.", "", "2020", "T", "T", 0)), null, null, "solution", "", "2020")};
        // The first adapter gets test_model items in its fifth argument and the tag test; the
        // second gets theory_questions_model items in its third argument and an empty tag, so both
        // forms are exercised.
        for (RecyclerView.Adapter adapter : adapters) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
            // Binding position 0 and then 1 to the same holder mimics RecyclerView reusing a row
            // that last showed a linked question.
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            // After the linked question, the plain one must have its text view visible again and
            // hold its own text.
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.questionTv).getVisibility());
            assertEquals("Convert 2F to decimal.", ((TextView) row.itemView.findViewById(R.id.questionTv)).getText().toString());
            adapter.bindViewHolder(row, 0);
            // Rebinding the linked question on the same holder must bring its web view back.
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.questionWb).getVisibility());
        }
    }
}
