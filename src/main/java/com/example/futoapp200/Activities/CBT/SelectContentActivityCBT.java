/*
 * Lets the user pick a course, topic and year for a computer-based test, plus an optional time,
 * then launches CBTActivity with those choices. The course list arrives through the launching
 * intent. Choosing a course maps its code to a question table name, which fills the topic spinner,
 * and choosing a topic fills the year spinner from the same table, so the three spinners fill in
 * that order. The choices are kept in the string fields course, topic and year. The Continue
 * handler checks those fields for their initial placeholder text, then queries the question type
 * before starting the test.
 */
package com.example.futoapp200.Activities.CBT;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Adapters.spinner_select_course_adapter;
import com.example.futoapp200.Adapters.spinner_select_topic_adapter;
import com.example.futoapp200.CustomTimePicker;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.PickerClickListener;
import com.example.futoapp200.R;

import java.util.List;

public class SelectContentActivityCBT extends AppCompatActivity implements PickerClickListener {
    ActionBar actionBar;
    private Button continue_btn;
    ProgressDialog pd;
    private List<spinner_select_course_model> mcourselist;
    spinner_select_course_model item;
    private Spinner spinnercourses,spinneryears,spinnertopics;
    /**
     * These initial values mean nothing has been chosen yet, and the Continue handler rejects any
     * field whose text still ends in "year", "course", "default" or "topic". Once a mapped course
     * is picked, course holds the table name, not the course code.
     */
    String topic ="Select a Topic",course="Select a Course",year="Select a Year",actualtablename="default";
    int checkcourseactivation;
    /**
     * Default hour and minute sent to CBTActivity, 2 and 30, until onTimeSelect replaces them.
     */
    int mhour =2, mminute =30;
    TextView labelspinnertopic,labelspinneryear;
    RelativeLayout relativeLayoutspinner;
    EditText time;
    /**
     * The activity itself receives the time picker's result in onTimeSelect.
     */
    PickerClickListener pickerClickListener = this;

    @Override
    public boolean onSupportNavigateUp(){
        // Up navigation in the action bar behaves like the Back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cbt);

        spinnercourses = findViewById(R.id.spinnercourses);
        spinnertopics = findViewById(R.id.spinnertopics);
        spinneryears = findViewById(R.id.spinneryear);

        continue_btn = findViewById(R.id.continuebtn);
        labelspinnertopic = findViewById(R.id.labelspinner2);
        labelspinneryear = findViewById(R.id.labelspinner3);
        relativeLayoutspinner = findViewById(R.id.spinner2rel);

        time = findViewById(R.id.picker);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        pd = new ProgressDialog(this);

        // getdata must run first because it fills mcourselist, which loadSpinnerCourses then binds
        // to the course spinner.
        getdata();
        loadSpinnerCourses(mcourselist);
        // Before a course is chosen, taps on the topic label, the year label and the topic
        // container only show a hint toast. The topic label is hidden once a mapped course is
        // picked, and the year label once a topic is.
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
        spinnercourses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected model is kept in item because validateddata later sends its course
                // code rather than the table name.
                item =(spinner_select_course_model) ((Spinner) findViewById(R.id.spinnercourses)).getSelectedItem();
                actualtablename = item.getCourseCode();
                // For example, "STA 211" becomes "STA211OBJ", while a code outside the mapping
                // comes back as "default" and leaves the topic spinner as it was.
                actualtablename = actualtablename(actualtablename);

                // Only a mapped course enables the topic spinner, records the table name as course
                // and reloads topics from that table. Index 1 of the new topic list is then
                // preselected.
                if(actualtablename !="default"){
                    spinnertopics.setEnabled(true);
                    course=actualtablename;
                    loadSpinnerDistinctTopics(actualtablename);
                    spinnertopics.setSelection(1);
                    labelspinnertopic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        relativeLayoutspinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();
            }
        });

        spinnertopics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(actualtablename !="default"){

                    topic =(String) ((Spinner) findViewById(R.id.spinnertopics)).getSelectedItem();
                    // The year list is rebuilt from the table and the selected topic each time a
                    // topic is chosen.
                    loadSpinnerYear(actualtablename,topic);

                   if(topic !="Select a Topic"){

                        loadSpinnerYear(actualtablename,topic);
                        labelspinneryear.setVisibility(View.GONE);

                    }

                    // The table name is turned back into its course code for the activation check.
                    // A result of 0 pins the topic spinner to index 1, so choosing any other topic
                    // for that course is reverted.
                    checkcourseactivation=MainActivity.checkforactivation(getCoursecode(actualtablename),SelectContentActivityCBT.this);
                    if(checkcourseactivation==0){
                        spinnertopics.setSelection(1);
                    }


                } else {
                    // Without a mapped table the user is told to pick a course, but the selected
                    // topic is still stored.
                    Toast.makeText(getApplicationContext(), "Please Select a Course First", Toast.LENGTH_SHORT).show();
                    topic =(String) ((Spinner) findViewById(R.id.spinnertopics)).getSelectedItem();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        spinneryears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both branches store the selected year, so it is recorded even when no course
                // table is mapped.
                if(actualtablename !="default"){

                    year =(String) ((Spinner) findViewById(R.id.spinneryear)).getSelectedItem();

                } else {

                    year =(String) ((Spinner) findViewById(R.id.spinneryear)).getSelectedItem();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the time picker, and the chosen time comes back through onTimeSelect.
                CustomTimePicker.getTimePicker(SelectContentActivityCBT.this,pickerClickListener);
            }
        });

        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Because && binds tighter than ||, this passes when course and topic are both
                // non-empty, or when year is empty. The placeholder check below makes the real
                // decision.
                if(!TextUtils.isEmpty(course) && !TextUtils.isEmpty(topic) || TextUtils.isEmpty(year)){

                    // Rejects the selection while any field still holds placeholder text. For
                    // example, course "Select a Course" ends with "course" and is refused, while a
                    // table name such as "ENG209TABLE" with a chosen topic and year passes.
                    if (!(year.toLowerCase().trim().endsWith("year")  || course.toLowerCase().trim().endsWith("course") || course.toLowerCase().trim().endsWith("default") || topic.toLowerCase().trim().endsWith("topic") || (course.toLowerCase().trim().endsWith("course") && year.toLowerCase().trim().endsWith("year") && topic.toLowerCase().trim().endsWith("topic")))){

                        validateddata();

                    } else{
                        Toast.makeText(getApplicationContext(), "Invalid Selection...", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Invalid Selection...", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void validateddata() {

        // A progress dialog is shown while the database is asked which question type exists for
        // the chosen table, topic and year. CBTActivity starts only when a list comes back, after
        // which the dialog is dismissed and this screen finishes.
        pd.setMessage("Loading...");
        pd.show();
        List<String> list=checkType(course,topic,year);
        if(list !=null){
            Intent intent =new Intent(getApplicationContext(), CBTActivity.class);
            // The course extra is the course code taken from item, whereas the query above used
            // the table name held in course.
            intent.putExtra("course",item.getCourseCode());
            intent.putExtra("topic",topic);
            intent.putExtra("year",year);
            // Only the first entry of the returned list is passed on as the test type.
            intent.putExtra("type",list.get(0));
            intent.putExtra("hour",mhour);
            intent.putExtra("minute",mminute);
            intent.putExtra("from","CBT");
            startActivity(intent);
            pd.dismiss();
            finish();
        }

    }

    private List<String> checkType(String course, String topic, String year) {

        DbHelper databasehelper;
        databasehelper = new DbHelper(this);
        DbHelper dbHelper= DbHelper.getInstance(this);
        // Queries through the shared DbHelper instance, and course here is the table name, not the
        // course code.
        return dbHelper.CheckForQuestionType(course,topic,year);

    }

    private void loadSpinnerCourses(List<spinner_select_course_model>  mcourseList){

        // Binds the course models from the intent to the course spinner with a single-choice
        // drop-down layout.
        spinner_select_course_adapter adapter=new spinner_select_course_adapter(this,R.layout.spinner_select_course_item,mcourseList);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinnercourses.setAdapter(adapter);

    }


    private void loadSpinnerDistinctTopics(String tableName) {

        DbHelper databasehelper;
        databasehelper = new DbHelper(this);
        DbHelper dbHelper= DbHelper.getInstance(this);
        // Fills the topic spinner with the distinct topics stored in the given table, replacing
        // any earlier topic list.
        List<String> list=dbHelper.getAllDistinctTopics(tableName);
        spinner_select_topic_adapter adapter=new spinner_select_topic_adapter(this,R.layout.spinner_select_topic_item,list);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinnertopics.setAdapter(adapter);

    }

    private void loadSpinnerYear(String tableName,String Topic){

        DbHelper databasehelper;
        databasehelper = new DbHelper(this);
        DbHelper dbHelper= DbHelper.getInstance(this);
        List<String> list=null;
        // getAllYears filters by both table and topic, whereas getAllAvailableYears takes only the
        // table, so it lists years regardless of topic.
        if(Topic !="All Topics"){

             list =dbHelper.getAllYears(tableName,Topic);

        } else {

             list =dbHelper.getAllAvailableYears(tableName);
        }

        spinner_select_topic_adapter adapter=new spinner_select_topic_adapter(this,R.layout.spinner_select_topic_item,list);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinneryears.setAdapter(adapter);

    }

    // Maps a course code to the name of its question table
    private String actualtablename(String actualtablename) {
        // Matching is exact, so spacing and case matter: "CSC 201" maps to "CSC201OBJ" but
        // "CSC201" falls through to "default".
        String tablename="default";
        switch (actualtablename) {
            case "STA 211":
                tablename = "STA211OBJ";
                break;
            case "GST 201":
                tablename = "GST201OBJ";
                break;
            case "CSC 201":
                tablename = "CSC201OBJ";
                break;
            case "ENG 201":
                tablename = "ENG201OBJ";
                break;
            case "ENG 207":
                tablename = "ENG207OBJ";
                break;
            case "MTH 203":
                tablename = "MTH203TABLE";
                break;
            case "ENG 209":
                tablename = "ENG209TABLE";
                break;
            case "ENG 213":
                tablename = "ENG213TABLE";
                break;
        }

        return  tablename;
    }

    // Maps a question table name back to its course code
    private String getCoursecode(String actualtablename) {
        // Inverse of actualtablename for the same eight courses, so "MTH203TABLE" gives "MTH 203",
        // and any other name gives "default".
        String tablename="default";
        switch (actualtablename) {
            case "STA211OBJ":
                tablename = "STA 211";
                break;
            case "GST201OBJ":
                tablename = "GST 201";
                break;
            case "CSC201OBJ":
                tablename = "CSC 201";
                break;
            case "ENG201OBJ":
                tablename = "ENG 201";
                break;
            case "ENG207OBJ":
                tablename = "ENG 207";
                break;
            case "MTH203TABLE":
                tablename = "MTH 203";
                break;
            case "ENG209TABLE":
                tablename = "ENG 209";
                break;
            case "ENG213TABLE":
                tablename = "ENG 213";
                break;
        }

        return  tablename;
    }

    private void getdata(){
        // The launching intent must carry extras holding a serializable "CourseList". Without any
        // extras, getExtras returns null and this line throws.
        mcourselist=(List<spinner_select_course_model>) getIntent().getExtras().getSerializable("CourseList");
    }

    @Override
    public void onTimeSelect(String time, int hourOfDay, int minute) {

        // Stores the picked hour and minute for the launch extras and shows the picker's formatted
        // time in the field as "Time (…)".
        mhour =hourOfDay;
        mminute =minute;
        this.time.setText("Time ("+time+")");
    }
}
