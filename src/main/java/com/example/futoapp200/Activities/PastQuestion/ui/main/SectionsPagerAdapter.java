/*
 * Supplies the tab pages of a past-question screen, chosen by a type code. "O" gives an objective
 * page and "T" gives a theory page. "M" gives objective at position 0, theory at 1 and objective
 * again at any other position. The page count is the size passed in and is not derived from the
 * type. Page titles follow the same mapping. Every list, map and string is passed straight through
 * to the fragment factories.
 */
package com.example.futoapp200.Activities.PastQuestion.ui.main;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.futoapp200.Activities.PastQuestion.PastQuestionObjectiveFragment;
import com.example.futoapp200.Activities.PastQuestion.PastQuestionTheoryFragment;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.Test.test_model;

import java.util.HashMap;
import java.util.List;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private List<test_model> tquestionListtest;
    private List<Question> questionList, bookmarkquestionList;
    private List<theory_questions_model> tquestionList;

    /**
     * Shared across getItem calls. For an unrecognised type, getItem returns whatever the previous
     * call built, or null if no earlier call built a page.
     */
    Fragment frag = null;

    private String mtopic, mcourse, myear,from;
    private String type;
    private int size;
    private HashMap<Integer,Integer> correct,wrong;

    public SectionsPagerAdapter(Context context, FragmentManager fm, int size, String type, String course, String topic, String year,
                                List<Question> questionList, List<Question> bookmarkquestionList, List<theory_questions_model> tquestionList, List<test_model> tquestionListtest, HashMap<Integer,Integer> correct,HashMap<Integer,Integer> wrong, String from) {

        super(fm);
        mContext = context;
        mcourse = course;
        mtopic= topic;
        myear = year;
        this.type = type;
        this.size = size;
        this.correct = correct;
        this.wrong = wrong;
        this.questionList = questionList;
        this.bookmarkquestionList = bookmarkquestionList;
        this.tquestionList=tquestionList;
        this.tquestionListtest=tquestionListtest;
        this.from = from;


    }

    @Override
    public Fragment getItem(int position) {

        switch (type){

            case "O":
                frag = PastQuestionObjectiveFragment.newInstance ( questionList, bookmarkquestionList,correct,wrong, mcourse, mtopic, myear, type,from);
                break;

            case "T":
                // The theory page receives the theory and test lists but not the correct/wrong
                // maps or the topic.
                frag = PastQuestionTheoryFragment.newInstance (tquestionList, bookmarkquestionList,tquestionListtest, mcourse, myear, type,from);
                break;

            case "M":
                switch (position)
                {
                    case 0:
                        frag = PastQuestionObjectiveFragment.newInstance ( questionList, bookmarkquestionList,correct,wrong, mcourse, mtopic, myear, type,from);
                        break;
                    case 1:
                        frag = PastQuestionTheoryFragment.newInstance (tquestionList, bookmarkquestionList,tquestionListtest, mcourse, myear, type,from);
                        break;
                    default:
                        frag = PastQuestionObjectiveFragment.newInstance ( questionList, bookmarkquestionList,correct,wrong, mcourse, mtopic, myear, type,from);
                        break;

                }

                break;


        }

        return frag;

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Positions other than 0 and 1 under "M", and any type other than "O", "T" or "M", keep
        // this empty title.
        String PageTitle="";

        if(type.equals("O"))
            PageTitle = "Objective";

        else if(type.equals("T"))
            PageTitle = "Theory";

        else if(type.equals("M"))
        {
            if(position == 0)
                PageTitle = "Objective";

            if(position == 1)
                PageTitle = "Theory";
        }

        return PageTitle;

    }

    @Override
    public int getCount() {
        // Comes straight from the constructor. With "O" or "T", every position yields the same
        // kind of page, so a size above 1 repeats it.
        return size;
    }
}
