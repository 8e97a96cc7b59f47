/*
 * Pager adapter for a two-page GPA calculator: page 0 is a new first-semester fragment and page 1
 * a new second-semester fragment.
 */
package com.example.futoapp200.GpCalculator.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the fragment made by the latest getItem call.
     */
    Fragment frag = null;

            public SectionsPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                // getItem is called to instantiate the fragment for the given page.

                    switch (position) {
                        case 0: //Fragment # 0 - first semester
                            frag = FirstSemesterFragment.newInstance();
                            break;
                        case 1: //Fragment # 1 - second semester
                            frag = SecondSemesterFragment.newInstance();
                            break;
                        // Any other position also yields a first-semester page, though getCount
                        // limits positions to 0 and 1.
                        default:
                            frag = FirstSemesterFragment.newInstance();
                            break;
                    }
                    return frag;
            }

            @Override
            public int getCount() {
                // Show 2 total pages.
                return 2;
            }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 is titled "2nd Semester", and every other position falls back to "1st
        // Semester".
        switch (position){
            case 1:
                return "2nd Semester";
        }
        return "1st Semester";
    }
}
