/*
 * Hosts a tabbed ViewPager for a CBT session. onCreate reads the course, topic, type, year, minute
 * and hour extras, picks the page count from the type and builds a SectionsPagerAdapter with them.
 * As a sendIndex, it receives taps from the question-number sheet and passes the chosen index and
 * question list to the fragment on the first page.
 */
package com.example.futoapp200.Activities.CBT;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.futoapp200.Activities.CBT.ui.main.SectionsPagerAdapter;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.R;
import com.example.futoapp200.utils.sendIndex;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class CBTActivity extends AppCompatActivity implements  sendIndex {

    SectionsPagerAdapter sectionsPagerAdapter;
    ViewPager viewPager;
    TabLayout tabs;
    String course;
    String topics,type,year;
    int minute,hour;
    int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbt);
        tabs= findViewById(R.id.tabs);
        intializedata();

        // "O" or "T" gives one page and "M" gives two; any other type leaves size at 0. The intent
        // must carry a "type" extra, since equals is called on it.
        if (type.equals("O") || type.equals("T")){
            size=1;
        }else if (type.equals("M")){
            size=2;
        }

        sectionsPagerAdapter = new SectionsPagerAdapter(this,getSupportFragmentManager(),size,type,course,topics,year,hour,minute);
        viewPager= findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabs.setupWithViewPager(viewPager);
    }

    private void intializedata(){
        course = getIntent().getStringExtra("course");
        topics = getIntent().getStringExtra("topic");
        type=getIntent().getStringExtra("type");
        year=getIntent().getStringExtra("year");
        // When these extras are missing, minute falls back to 2 and hour to 30.
        minute= getIntent().getIntExtra("minute",2);
        hour= getIntent().getIntExtra("hour",30);
    }

    @Override
    public void onItemClick(int index, List<Question> questionList) {
        // Only page 0 handles the tap, and the cast below assumes that page holds a
        // CBTObjectiveFragment.
        if (viewPager.getCurrentItem() == 0) {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            CBTObjectiveFragment cbtFragment = (CBTObjectiveFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            // When checkforactivation returns 0 for the course, indexes above 4 are capped: a tap
            // on index 7 sends 4, while index 3 passes through unchanged.
            if (MainActivity.checkforactivation(course,this) == 0 && index > 4) {
                cbtFragment.getIndex(4, this,questionList);
            } else {
                cbtFragment.getIndex(index, this,questionList);
            }
        }
    }



}
