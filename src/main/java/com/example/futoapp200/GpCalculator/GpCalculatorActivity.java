/*
 * Hosts the GP calculator: a tabbed ViewPager whose pages come from SectionsPagerAdapter, under a
 * toolbar whose up button acts as back. It also receives course codes entered on the semester
 * pages through AddListener and passes each one to the page on screen, so a page updates its row
 * label and GPA only through this round trip. onCreate must run before either callback, since both
 * read viewPager.
 */
package com.example.futoapp200.GpCalculator;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.futoapp200.AddListener;
import com.example.futoapp200.GpCalculator.ui.main.FirstSemesterFragment;
import com.example.futoapp200.GpCalculator.ui.main.SecondSemesterFragment;
import com.example.futoapp200.GpCalculator.ui.main.SectionsPagerAdapter;
import com.example.futoapp200.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class GpCalculatorActivity extends AppCompatActivity implements AddListener {
    SectionsPagerAdapter sectionsPagerAdapter;
    ViewPager viewPager;
    Toolbar toolbar;
    TabLayout tabs;
    ActionBar actionBar;
    FirstSemesterFragment firstsemester;
    SecondSemesterFragment secondsemester;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp_calculator);

        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);

        toolbar = findViewById(R.id.toolbarbar);
        tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBar.setTitle("GP Calculator");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like the back button, and the result of super is still returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void GetAddedCourse(final int rowId, String mainCourse, List<Integer> id,List<LinearLayout> mlinear) {
       // The page is fetched through the adapter's instantiateItem for position 0 and cast, so
       // that position must hold a FirstSemesterFragment. Nothing happens when another page is
       // current.
       if (viewPager.getCurrentItem() == 0 ){
           firstsemester = (FirstSemesterFragment) viewPager.getAdapter().instantiateItem(viewPager,0);
           firstsemester.AddCourse(rowId,mainCourse,id,mlinear);
       }

    }

    @Override
    public void GetAddedCourse1(final int rowId, String mainCourse, List<Integer> id, List<LinearLayout> mlinear) {

                // This is the same pattern for the second page: position 1 must hold a
                // SecondSemesterFragment, and the entry is dropped unless that page is current.
                if (viewPager.getCurrentItem() == 1 ){
                    secondsemester = (SecondSemesterFragment) viewPager.getAdapter().instantiateItem(viewPager,1);
                    secondsemester.AddCourse1(rowId,mainCourse,id,mlinear);
                }
    }
}
