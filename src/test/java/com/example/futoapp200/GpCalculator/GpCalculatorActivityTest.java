/*
 * Drives the GP calculator's two semester pages, reached from row 6 of the home list, through
 * their grade, unit and course-code controls and reads back the GPA and CGPA texts. The helpers
 * find a page's fragment view and a row in its first_semester container, then set a spinner or
 * submit the course dialog. Each step drains the main looper so the page has recomputed before an
 * assert. Grade choices 1 to 6 count as 5 down to 0 points, and the second page's CGPA averages
 * both pages' GPAs.
 */
package com.example.futoapp200.GpCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.GpCalculator.ui.main.FirstSemesterFragment;
import com.example.futoapp200.GpCalculator.ui.main.SecondSemesterFragment;
import com.example.futoapp200.Host;
import com.example.futoapp200.R;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GpCalculatorActivityTest {
    /**
     * Built from the intent that the home row starts, fresh for each test.
     */
    private GpCalculatorActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.startProcess();
        // Clears saved preferences so results kept by an earlier test cannot enter a CGPA.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recylerview);
        // Scrolls first so row 6 has a bound holder; otherwise findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(6);
        idle();
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.imageButton).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(GpCalculatorActivity.class, next).setup().get();
    }

    @Test
    public void bothPagesComputeAfterRowsAreAddedAndDeleted() {
        // Page one starts with three rows of 4, 3 and 1 units, as the worked sums show.
        View first = page(0);
        grade(first, 0, 1);
        grade(first, 1, 2);
        grade(first, 2, 3);
        assertEquals("4.38", text(first, R.id.gpa)); // (4*5 + 3*4 + 1*3) / 8
        // Row 3 gets 2 units at 2 points and row 4 gets 3 units at 1 point.
        addDeleteAndFill(first, 4, 5);
        // (35 + 2*2 + 3*1) / 13
        assertEquals("3.23", text(first, R.id.gpa));
        // With only the first page filled, the CGPA equals its GPA.
        assertEquals("3.23", text(first, R.id.cgpa));
        // Row 3 holds the code entered after the rejected one.
        assertEquals("MTH 201", ((TextView) row(first, 3).findViewById(R.id.TextView_course)).getText().toString());

        View second = page(1);
        grade(second, 0, 2);
        grade(second, 1, 3);
        grade(second, 2, 1);
        // Second-page rows hold 3, 3 and 1 units; the added rows get 2 units at 1 point and 3
        // units at 0.
        addDeleteAndFill(second, 5, 6);
        // (3*4 + 3*3 + 1*5 + 2*1 + 3*0) / 12 = 2.33; CGPA (3.23 + 2.33) / 2
        assertEquals("2.33", text(second, R.id.gpa));
        assertEquals("2.78", text(second, R.id.cgpa));
    }

    @Test
    public void gradesCountFiveToZeroAndIncompleteRowsAreLeftOut() {
        View first = page(0);
        for (int choice = 1; choice <= 6; choice++) {
            grade(first, 0, choice);
            // Row 0 alone counts, so choice 1 shows 5.00 and choice 6 shows 0.00.
            assertEquals((6 - choice) + ".00", text(first, R.id.gpa));
        }
        grade(first, 1, 1);
        assertEquals("2.14", text(first, R.id.gpa)); // (4*0 + 3*5) / 7: an F counts its units
        first.findViewById(R.id.AddfloatingActionButton).performClick();
        // The added row 3 gets units and a grade but never a course code.
        unit(first, 3, 2);
        grade(first, 3, 1);
        assertEquals("2.14", text(first, R.id.gpa)); // a row without a course code is left out

        View second = page(1);
        for (int row = 0; row < 3; row++) {
            // Choice 6, worth 0 points, for every starting row of page two.
            grade(second, row, 6);
        }
        assertEquals("0.00", text(second, R.id.gpa));
        assertEquals("1.07", text(second, R.id.cgpa)); // (2.14 + 0) / 2
    }

    @Test
    public void noCountedRowShowsZeroAndACommaLocaleStillComputes() {
        Locale before = Locale.getDefault();
        // Under the GERMANY locale the texts use a decimal comma; the finally block restores the
        // default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            View first = page(0);
            grade(first, 0, 1);
            assertEquals("5,00", text(first, R.id.gpa));
            grade(first, 0, 0);
            assertEquals("0,00", text(first, R.id.gpa)); // the reset row no longer counts
            // Row 1 (3 units) at choice 2 makes page one's GPA 4.
            grade(first, 1, 2);
            View second = page(1);
            // Page two's GPA is 0 here, yet it still counts as half of the CGPA.
            assertEquals("2,00", text(second, R.id.cgpa)); // (4 + 0) / 2
            grade(second, 0, 1);
            grade(second, 0, 0);
            assertEquals("0,00", text(second, R.id.gpa));
            assertEquals("2,00", text(second, R.id.cgpa));
            grade(second, 0, 1);
            // Switches away and back so page two is shown again before its CGPA is read.
            page(0);
            assertEquals("4,50", text(page(1), R.id.cgpa)); // reloaded from the saved (4 + 5) / 2
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Adds two rows, deletes the first of them, adds one more, then fills both added rows. */
    private void addDeleteAndFill(View page, int grade1, int grade2) {
        page.findViewById(R.id.AddfloatingActionButton).performClick();
        page.findViewById(R.id.AddfloatingActionButton).performClick();
        // Five rows (0 to 4) exist here; deleting row 3 leaves four, and the next add makes five
        // again.
        row(page, 3).findViewById(R.id.deleteRow).performClick();
        page.findViewById(R.id.AddfloatingActionButton).performClick();
        idle();
        // Both pages keep their rows in a container with the id first_semester.
        assertEquals(5, ((ViewGroup) page.findViewById(R.id.first_semester)).getChildCount());
        course(page, 3, "CHEMISTRY101");
        // CHEMISTRY101 has 12 characters, over the limit of 8, so the dialog stays open and the
        // same dialog takes the next code.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Course code should not exceed 8 characters", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etComments)).setText("MTH 201");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        unit(page, 3, 2);
        grade(page, 3, grade1);
        course(page, 4, "PHY 201");
        unit(page, 4, 3);
        grade(page, 4, grade2);
    }

    /**
     * Selects the pager page and drains the looper so its fragment exists, then returns the view
     * of the fragment of the matching class; the AssertionError names the class if none is
     * attached.
     */
    private View page(int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        idle();
        Class<?> cls = index == 0 ? FirstSemesterFragment.class : SecondSemesterFragment.class;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls);
    }

    private static View row(View page, int index) {
        // Rows are the direct children of the first_semester container, in screen order.
        return ((ViewGroup) page.findViewById(R.id.first_semester)).getChildAt(index);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Grade choice index: 0 resets the row, 1 to 6 count as 5 down to 0 points.
     */
    private static void grade(View page, int row, int choice) {
        ((Spinner) row(page, row).findViewById(R.id.spinner_grade)).setSelection(choice);
        idle();
    }

    /**
     * The unit spinner index equals the unit count, e.g. index 2 gives 2 units.
     */
    private static void unit(View page, int row, int units) {
        ((Spinner) row(page, row).findViewById(R.id.spinner_unit)).setSelection(units);
        idle();
    }

    private static void course(View page, int row, String code) {
        // Tapping the course text opens the entry dialog, which the latest-dialog lookup then
        // fills and submits.
        row(page, row).findViewById(R.id.TextView_course).performClick();
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etComments)).setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task due on the main looper so listeners and recomputation finish before the
        // caller reads a view.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
