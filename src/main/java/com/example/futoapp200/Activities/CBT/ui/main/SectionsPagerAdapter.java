/*
 * Supplies the pages of a tabbed CBT screen, building an objective or a theory question fragment
 * for each page from the exam settings given at construction. The type code picks the layout. "O"
 * gives only objective pages and "T" gives only theory pages. "M" gives objective at position 0
 * and theory at position 1. Page titles follow the same mapping, and the page count is the size
 * passed in.
 */
package com.example.futoapp200.Activities.CBT.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.futoapp200.Activities.CBT.CBTObjectiveFragment;
import com.example.futoapp200.Activities.CBT.CBTTheoryFragment;
import com.example.futoapp200.R;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;
    private int size;
    private String type;
    private String mcourse, mtopic, myear;
    private int mminutes,mhour;
    Fragment frag = null;


    /**
     * The constructor takes hour before minutes, but every newInstance call below passes minutes
     * before hour, so keep that order when editing either side.
     */
    public SectionsPagerAdapter(Context context, FragmentManager fm, int size, String type, String course, String topic, String year, int hour, int minutes) {
        super(fm);
        mContext = context;
        this.size = size;
        this.type = type;
        this.mcourse = course;
        this.mtopic = topic;
        this.myear = year;
        this.mminutes = minutes;
        this.mhour  = hour;
    }

    @Override
    public Fragment getItem(int position) {

        // getItem is called to instantiate the fragment for the given page.


        switch (type) {

            case "O":
                frag = CBTObjectiveFragment.newInstance(mcourse, mtopic, myear, mminutes,mhour,this.type);
                break;

            case "T":
                frag = CBTTheoryFragment.newInstance(mcourse, mtopic, myear, mminutes, mhour,this.type);

                break;

            case "M":

                // In a mixed exam, positions above 1 fall back to an objective fragment, so a size
                // larger than 2 repeats objective pages.
                switch (position) {

                    case 0:

                        frag = CBTObjectiveFragment.newInstance(mcourse, mtopic, myear, mminutes,mhour, this.type);
                        break;
                    case 1:

                        frag = CBTTheoryFragment.newInstance(mcourse, mtopic, myear, mminutes,mhour, this.type);
                        break;
                    default:
                        frag = CBTObjectiveFragment.newInstance(mcourse, mtopic, myear, mminutes, mhour,this.type);
                        break;
                }

                break;

        }


        return frag;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String Title = "";

        if (type.equals("O")) {

            Title = "Objective";
        } else if (type.equals("T")) {

            Title = "Theory";
        } else if (type.equals("M")) {


            // For "M", positions above 1 keep the empty title, unlike getItem, which still builds
            // an objective page there.
            if (position == 0) {

                Title = "Objective";
            } else if (position == 1) {

                Title = "Theory";
            }


        }


        return Title;

    }

    @Override
    public int getCount() {
        // The count is never derived from type, so a caller passing "O" with size 2 gets two
        // objective pages.
        return size;
    }


}
