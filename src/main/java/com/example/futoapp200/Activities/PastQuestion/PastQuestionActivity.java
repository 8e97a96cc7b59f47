/*
 * Opens a solution view for a question set passed in the launching Intent. The "from" extra
 * decides how extras are read: "cbt" uses intializedata, while "pastquestion" and "test" use
 * intializedataforpastquestions. The "type" extra sets the page count, with "M" giving two and "O"
 * or "T" giving one. Each path hands the lists and score maps to a SectionsPagerAdapter and links
 * the ViewPager to the TabLayout. The fields only carry intent data to the adapter.
 */
package com.example.futoapp200.Activities.PastQuestion;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.futoapp200.Activities.PastQuestion.ui.main.SectionsPagerAdapter;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.R;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

public class PastQuestionActivity extends AppCompatActivity {

    Context context;
    String course, topics, type, year, from;
    List<Question> bookmarkquestionList;
    List<Question> questionList;
    List<theory_questions_model> tquestionList;
    List<test_model> tquestionListtest;
    TabLayout tabs;
    ViewPager viewPager;
    SectionsPagerAdapter sectionsPagerAdapter;
    private HashMap<Integer, Integer> mcorrect = new HashMap<>();
    private HashMap<Integer, Integer> mwrong = new HashMap<>();
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_past_question);
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        // Switching on a String throws NullPointerException when it is null, so the launcher must
        // supply both "from" and "type".
        switch (from) {
            case "cbt":
                intializedata();
                if (type.equals("M")) {
                    // A type other than M, O or T leaves size at its default of 0.
                    size = 2;
                }
                if (type.equals("O") || type.equals("T")) {
                    size = 1;
                }
                // The CBT path passes the objective list, the theory list and both score maps,
                // with no test list.
                sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), size, type, course, topics, year, questionList, bookmarkquestionList, tquestionList, null, mcorrect, mwrong, from);
                viewPager = findViewById(R.id.view_pager);
                viewPager.setAdapter(sectionsPagerAdapter);
                tabs = findViewById(R.id.tabs);
                tabs.setupWithViewPager(viewPager);
                break;
            case "pastquestion":
                intializedataforpastquestions();
                if (type.equals("M")) {
                    size = 2;
                }
                if (type.equals("O") || type.equals("T")) {
                    size = 1;
                }
                sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), size, type, course, topics, year, questionList, bookmarkquestionList, tquestionList, null, mcorrect, mwrong, from);
                viewPager = findViewById(R.id.view_pager);
                viewPager.setAdapter(sectionsPagerAdapter);
                tabs = findViewById(R.id.tabs);
                tabs.setupWithViewPager(viewPager);
                break;
            case "test":
                intializedataforpastquestions();
                if (type.equals("M")) {
                    size = 2;
                }
                if (type.equals("O") || type.equals("T")) {
                    size = 1;
                }
                // The test path passes a display name from getCoursecode, only the bookmark and
                // test lists, and null score maps.
                sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), size, type, getCoursecode(course), topics, year, null, bookmarkquestionList, null, tquestionListtest, null, null, from);
                viewPager = findViewById(R.id.view_pager);
                viewPager.setAdapter(sectionsPagerAdapter);
                tabs = findViewById(R.id.tabs);
                tabs.setupWithViewPager(viewPager);
                break;
            default:
                // For an unknown "from" value no adapter is attached, so the pager stays empty and
                // only this toast appears.
                Toast.makeText(this, "from = default", Toast.LENGTH_SHORT).show();

                break;
        }

    }

    /**
     * Reads extras by question type. O reads the objective list and score maps, T reads the theory
     * extra, and M reads both. The correct map comes from "mcorrect" and the wrong map from
     * "wrong". For an unknown type only the bookmark list is read.
     */
    private void intializedata() {
        type = getIntent().getStringExtra("type");

        switch (type) {
            case "O":
                course = getIntent().getStringExtra("course");
                topics = getIntent().getStringExtra("topic");
                type = getIntent().getStringExtra("type");
                year = getIntent().getStringExtra("year");
                mcorrect = (HashMap) getIntent().getSerializableExtra("mcorrect");
                mwrong = (HashMap) getIntent().getSerializableExtra("wrong");
                questionList = (List<Question>) getIntent().getSerializableExtra("questionList");
                break;
            case "T":
                course = getIntent().getStringExtra("course");
                type = getIntent().getStringExtra("type");
                year = getIntent().getStringExtra("year");
                tquestionListtest = (List<test_model>) getIntent().getSerializableExtra("tquestionList");
                // The same "tquestionList" extra is assigned to both the test list and the theory
                // list; the generic casts are unchecked, so no element type is checked here.
                tquestionList = (List<theory_questions_model>) getIntent().getSerializableExtra("tquestionList");
                break;
            case "M":
                course = getIntent().getStringExtra("course");
                topics = getIntent().getStringExtra("topic");
                type = getIntent().getStringExtra("type");
                year = getIntent().getStringExtra("year");
                mcorrect = (HashMap) getIntent().getSerializableExtra("mcorrect");
                mwrong = (HashMap) getIntent().getSerializableExtra("wrong");
                questionList = (List<Question>) getIntent().getSerializableExtra("questionList");
                tquestionList = (List<theory_questions_model>) getIntent().getSerializableExtra("tquestionList");
                break;
        }
        // The bookmark list is read for every type, including unmatched ones.
        bookmarkquestionList = (List<Question>) getIntent().getSerializableExtra("bookmarkquestionList");
    }

    /**
     * Reads every extra whatever the type; any extra the launcher left out stays null, and the
     * score maps keep their empty defaults.
     */
    private void intializedataforpastquestions() {
        type = getIntent().getStringExtra("type");
        course = getIntent().getStringExtra("course");
        topics = getIntent().getStringExtra("topic");
        year = getIntent().getStringExtra("year");
        questionList = (List<Question>) getIntent().getSerializableExtra("questionList");
        tquestionList = (List<theory_questions_model>) getIntent().getSerializableExtra("tquestionList");
        tquestionListtest = (List<test_model>) getIntent().getSerializableExtra("tquestionListtest");
        bookmarkquestionList = (List<Question>) getIntent().getSerializableExtra("bookmarkquestionList");
    }

    /**
     * Turns a test key into its display name, for example "CSC201TEST" into "CSC 201 Test"; any
     * other key gives "default", and a null course throws NullPointerException.
     */
    private String getCoursecode(String course) {
        switch (course) {
            case "CSC201TEST":
                return "CSC 201 Test";
            case "STA211TEST":
                return "STA 211 Test";
            case "MTH203TEST":
                return "MTH 203 Test";
            case "ENG209TEST":
                return "ENG 209 Test";
            case "ENG213TEST":
                return "ENG 213 Test";
            default:
                return "default";
        }
    }
}
