/*
 * Supplies the two tabs of the lecture-note screen: position 0 holds the course's lecture notes
 * and position 1 holds the user's personal notes. Both fragments are built from the course, topic,
 * topic id and course-code list given to the constructor.
 */
package com.example.futoapp200.Activities.LectureNotes.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.futoapp200.Activities.LectureNotes.LectureNoteFragment;
import com.example.futoapp200.Activities.LectureNotes.PersonalLectureNoteFragment;
import com.example.futoapp200.R;

import java.util.List;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;
    private final String course;
    private final String topic;
    private final int topic_id;
    private List<String> CourseCodeList;

    public SectionsPagerAdapter(Context context, FragmentManager fm, String course, String topic, int topic_id, List<String> CourseCodeList) {
        super(fm);
        this.course = course;
        this.topic = topic;
        mContext = context;
        this.topic_id = topic_id;
        this.CourseCodeList = CourseCodeList;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return LectureNoteFragment.newInstance(course, topic, topic_id);
            case 1:
                return PersonalLectureNoteFragment.newInstance(course, topic, CourseCodeList);
            default:
                // getCount limits positions to 0 and 1, so this branch only repeats the
                // lecture-note page.
                return LectureNoteFragment.newInstance(course, topic, topic_id);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds both
        // fragments instead of reusing them.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position

        switch (position) {
            case 0:
                return "Lecture Note";
            case 1:
                return "Personal Note";

        }
        // Only positions 0 and 1 have titles; any other position gets null.
        return null;

    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
