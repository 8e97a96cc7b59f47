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

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.CBT.FullScreen;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Activities.PastQuestion.PastQuestionActivity;
import com.example.futoapp200.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bookmarks made from past-question solutions, listed from home's menu and opened full screen. */
@RunWith(RobolectricTestRunner.class)
public class BookMarksTest {

    @Before
    public void setUp() throws Exception {
        startScreens();
    }

    private static BookMarks bookmarks(MainActivity home) {
        shadowOf(home).clickMenuItem(R.id.menu_bookmarks);
        BookMarks screen = next(home, BookMarks.class);
        idle();
        return screen;
    }

    private static int rows(BookMarks screen) {
        return ((RecyclerView) screen.findViewById(R.id.recylerview)).getAdapter().getItemCount();
    }

    @Test
    public void userBookmarksTwoQuestionsRemovesOneAndOpensTheOtherFullScreen() {
        activate("CSC 201");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PastQuestionActivity solutions = openSolutions(home, 1, 2, 1);
        for (int row = 0; row < 2; row++) {
            View dialog = showSolution(solutions, R.id.solution, row, R.id.show_solution, "ShowSolution").getView();
            dialog.findViewById(R.id.bookmark_gray).performClick();
            idle();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.bookmark).getVisibility());
            dialog.findViewById(R.id.closebtn).performClick();
            idle();
        }
        assertEquals(2, rows(bookmarks(home)));

        // A new visit shows the first question as bookmarked when its solution opens; tap to remove
        solutions = openSolutions(home, 1, 2, 1);
        View dialog = showSolution(solutions, R.id.solution, 0, R.id.show_solution, "ShowSolution").getView();
        assertEquals(View.GONE, dialog.findViewById(R.id.bookmark_gray).getVisibility());
        dialog.findViewById(R.id.bookmark).performClick();
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bookmark_gray).getVisibility());

        BookMarks list = bookmarks(home);
        assertEquals(1, rows(list));
        tap(list, R.id.recylerview, 0, R.id.show_solution);
        FullScreen full = next(list, FullScreen.class);
        assertEquals("2019 Exam", full.getSupportActionBar().getSubtitle());
        assertEquals("The hexadecimal digit A stands for 10.", shown(full.getWindow().getDecorView(), R.id.solution));
    }
}
