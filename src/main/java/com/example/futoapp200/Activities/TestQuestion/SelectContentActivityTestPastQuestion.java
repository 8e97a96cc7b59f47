/*
 * Lets the user choose a course, a topic and a year from three chained spinners, then loads the
 * matching test questions and the course's bookmarks off the UI thread and opens
 * PastQuestionActivity with them. The course list comes from the launching intent when the
 * activity is created. Picking a course maps its code to a table name and fills the topic spinner
 * from that table. Picking a topic fills the year spinner, and picking a year records it. The
 * continue button rejects placeholder selections and then runs AsyncCaller, which reads and writes
 * the activity's course, topic, year and result-list fields.
 */
package com.example.futoapp200.Activities.TestQuestion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Activities.PastQuestion.PastQuestionActivity;
import com.example.futoapp200.Adapters.MyAdapter;
import com.example.futoapp200.Adapters.spinner_select_course_adapter;
import com.example.futoapp200.Adapters.spinner_select_topic_adapter;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.R;

import java.io.Serializable;
import java.util.List;

public class SelectContentActivityTestPastQuestion extends AppCompatActivity {
    private Spinner spinnercourses;
    private Spinner spinnertopics;
    private Spinner spinneryears;
    private Button continue_btn;
    spinner_select_course_model item;
    /**
     * The placeholders "Select a Topic", "Select a Course" and "Select a Year" stay in these
     * fields until real picks replace them, and the continue check rejects them by their last
     * word.
     */
    String topic = "Select a Topic";
    /**
     * Holds the table chosen by theoryactualtablename, or "default" while no course with a test
     * table is selected.
     */
    String actualtablename = "default";
    String course = "Select a Course";
    private String list;
    String year = "Select a Year";
    /**
     * Sent to PastQuestionActivity as the "type" extra, and validateddata only starts loading
     * while it is non-null.
     */
    String mtype = "T";
    List<test_model> tquestionList;
    private List<spinner_select_course_model> mcourselist;
    TextView labelspinnertopic, labelspinneryear;
    RelativeLayout relativeLayoutspinner;
    List<Question> bookmarkquestionList;

    private DbHelper dbHelper;
    ProgressDialog pdLoading;


    ActionBar actionBar;

    /**
     * The up arrow enabled in onCreate behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_test_question);

        spinnercourses = findViewById(R.id.spinnercourses);
        spinnertopics = findViewById(R.id.spinnertopics);
        spinneryears = findViewById(R.id.spinneryear);
        continue_btn = findViewById(R.id.continuebtn);
      labelspinnertopic=findViewById(R.id.labelspinner2);
        labelspinneryear=findViewById(R.id.labelspinner3);
        relativeLayoutspinner=findViewById(R.id.spinner2rel);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // The course adapter is set before its listener is attached below; the spinner reports its
        // initial selection only on layout, so the listener still receives the first course.
        getdata();

        // These labels cover the topic and year spinners until a course with a table is picked;
        // they are hidden once the topic and year spinners are filled.
        labelspinnertopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();
            }
        });
        labelspinneryear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();
            }
        });

        spinnercourses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                item = (spinner_select_course_model) ((Spinner) findViewById(R.id.spinnercourses)).getSelectedItem();
                String coursecode = item.getCourseCode();

                // For example, "CSC 201" becomes "CSC201TEST", while any unmapped code gives
                // "default" and leaves the topic spinner untouched.
                actualtablename = theoryactualtablename(coursecode);
                // course stores the table name rather than the displayed course code, and
                // "default" for a course without a test table, which continue rejects.
                course = actualtablename;

                if (actualtablename != "default") {

                    spinnertopics.setEnabled(true);
                    loadSpinnerDistinctTopics(actualtablename);
                    // Preselects index 1 rather than index 0 of the freshly loaded topic list.
                    spinnertopics.setSelection(1);

                    labelspinnertopic.setVisibility(View.GONE);



                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // A tap on the topic area before a course is chosen only shows a hint.
        relativeLayoutspinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();
            }
        });

        spinnertopics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (actualtablename != "default") {

                    topic = (String) ((Spinner) findViewById(R.id.spinnertopics)).getSelectedItem();
                    loadSpinnerYear(actualtablename, topic);
                    if (topic!=("Select a Topic")){
                        loadSpinnerYear(actualtablename, topic);
                        labelspinneryear.setVisibility(View.GONE);
                        // getCoursecode turns the table name back into a code, e.g. "MTH203TEST"
                        // to "MTH 203"; when MainActivity.checkforactivation returns 0 for it, the
                        // topic selection is forced back to index 1.
                        if (MainActivity.checkforactivation(getCoursecode(course), SelectContentActivityTestPastQuestion.this) == 0) {
                            spinnertopics.setSelection(1);
                        }
                    }

                } else {

                    // Reached when no course table is set; the topic is still recorded so the
                    // continue check sees the current selection.
                    Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();

                    topic = (String) ((Spinner) findViewById(R.id.spinnertopics)).getSelectedItem();


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinneryears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected year is stored whatever the table state.
                if (actualtablename.equals("default")) {

                    year = (String) ((Spinner) findViewById(R.id.spinneryear)).getSelectedItem();


                }
                else{

                    year = (String) ((Spinner) findViewById(R.id.spinneryear)).getSelectedItem();


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });







            continue_btn.setOnClickListener(view -> {
                // Rejects an empty course or topic while a year is present.
                if ((TextUtils.isEmpty(course) || TextUtils.isEmpty(topic)) && !TextUtils.isEmpty(year)) {
                    Toast.makeText(getApplicationContext(), "Invalid Selection...", Toast.LENGTH_SHORT).show();
                } else if (year.toLowerCase().trim().endsWith("year") || course.toLowerCase().trim().endsWith("course") || course.toLowerCase().trim().endsWith("default") || topic.toLowerCase().trim().endsWith("topic") || (course.toLowerCase().trim().endsWith("course") && year.toLowerCase().trim().endsWith("year") && topic.toLowerCase().trim().endsWith("topic"))) {
                    Toast.makeText(getApplicationContext(), "Invalid Selection...", Toast.LENGTH_SHORT).show();
                } else {
                    validateddata();
                }


            });

    }

    /**
     * Starts the background load that ends by opening the question screen.
     */
    private void validateddata() {
        if (mtype != null) {
            new AsyncCaller(this).execute();

        }
    }

    /**
     * Fills the course spinner from the list supplied by getdata.
     */
    private void loadSpinnerCourses(List<spinner_select_course_model> mcourselist) {

        spinner_select_course_adapter adapter = new spinner_select_course_adapter(this,
                R.layout.spinner_select_course_item, mcourselist);

        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinnercourses.setAdapter(adapter);
    }

    private void loadSpinnerDistinctTopics(String actualtablename) {
        new DbHelper(this);
        // Topics come from the DbHelper singleton, as the distinct test topics of the given table.
        List<String> topiclist = DbHelper.getInstance(this).getAllDistinctTestTopics(actualtablename);

        spinner_select_topic_adapter adapter = new spinner_select_topic_adapter(this,
                R.layout.spinner_select_topic_item, topiclist);

        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinnertopics.setAdapter(adapter);
    }

    private void loadSpinnerYear(String actualtablename, String topic) {
        new DbHelper(this);
        List<String> years;
        // "All Topics" lists the years available across the whole table; any other topic lists
        // only that topic's years.
        if (topic == "All Topics") {
            years = DbHelper.getInstance(this).getAllAvailableYears(actualtablename);
        } else {
            years = DbHelper.getInstance(this).getAllYears(actualtablename, topic);
        }

        spinner_select_topic_adapter adapter = new spinner_select_topic_adapter(this,
                R.layout.spinner_select_topic_item, years);

        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinneryears.setAdapter(adapter);


    }

    /**
     * Only these four course codes have test tables here; every other code returns "default".
     */
    private String theoryactualtablename(String coursecode) {
        switch (coursecode) {
            case "MTH 203":
                return "MTH203TEST";
            case "CSC 201":
                return "CSC201TEST";
            case "ENG 209":
                return "ENG209TEST";
            case "ENG 213":
                return "ENG213TEST";
            default:
                return "default";
        }
    }
    /**
     * Reverse mapping from table name to course code, covering eight tables, four of which
     * theoryactualtablename can produce; unknown names give "default".
     */
    private String getCoursecode(String tablename) {
        switch (tablename) {

            case "MTH203TEST":
                return "MTH 203";
            case "CSC201TEST":
                return "CSC 201";
            case "ENG209TEST":
                return "ENG 209";
            case "ENG213TEST":
                return "ENG 213";
            case "GST201TEST":
                return "GST 201";
            case "ENG201TEST":
                return "ENG 201";
            case "ENG207TEST":
                return "ENG 207";
            case "STA211TEST":
                return "STA 211";
            default:
                return "default";
        }
    }

    /**
     * A "CourseList" extra takes priority; otherwise a "TestCourse" extra loads MyAdapter's test
     * courses, and with neither the course spinner gets no adapter.
     */
    private void getdata() {
        Bundle extras = getIntent().getExtras();
        if (extras.getSerializable("CourseList") != null) {
            mcourselist = (List<spinner_select_course_model>) extras.getSerializable("CourseList");
            loadSpinnerCourses(mcourselist);
        } else if (extras.getString("TestCourse") != null) {
            mcourselist = MyAdapter.getTestCourses();
            loadSpinnerCourses(mcourselist);

        }


    }


    /**
     * Runs the two database queries in the background and hands their results to the activity's
     * fields, which onPostExecute then packs into the intent.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        Activity context;

        public AsyncCaller(Activity activity) {

            context = activity;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            dbHelper = new DbHelper(context);
            pdLoading = new ProgressDialog(context);
            pdLoading.setMessage("Loading...");
            // The dialog stays up until the next screen has been started.
            pdLoading.show();


        }
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // course holds the table name at this point, so it is passed as the table together
            // with the chosen topic and year.
            tquestionList = dbHelper.getInstance(context).getTestPastQuestion(course,topic,year);
            // Bookmarks are looked up by the course code recovered from the table name, filtered
            // to the "Test" kind.
            bookmarkquestionList = dbHelper.getInstance(context).getAllBookMarksForACourse(getCoursecode(course),"Test");


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            //this method will be running on UI thread

            Intent intent = new Intent(getApplicationContext(), PastQuestionActivity.class);
            Bundle bundle = new Bundle();

            // The lists are cast to Serializable to travel in the bundle under the keys read by
            // the next screen.
            bundle.putSerializable("tquestionListtest", (Serializable) tquestionList);
            bundle.putSerializable("bookmarkquestionList", (Serializable) bookmarkquestionList);
            bundle.putString("course", course);
            bundle.putString("year", year);
            bundle.putString("topic", topic);
            bundle.putString("type", mtype);

            // Tells PastQuestionActivity the questions come from the test flow.
            intent.putExtra("from", "test");
            intent.putExtras(bundle);

            startActivity(intent);
            // Dismissed only after startActivity, so the loading message covers the whole
            // hand-over.
            pdLoading.dismiss();

        }
    }
}
