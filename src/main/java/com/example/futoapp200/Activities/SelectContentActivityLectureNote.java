/*
 * Lets the user pick a course and then a topic from two spinners, and opens LectureNoteTabActivity
 * with that choice. onCreate first reads the course list and an optional personal-note course list
 * from the launching intent through getdata, fills the course spinner and puts placeholder entries
 * in the topic spinner. Choosing a course maps its code to a table name through actualtablename; a
 * mapped course reloads the topics from DbHelper, and an unmapped one brings the placeholders
 * back. When MainActivity.checkforactivation reports a course as not activated, the topic is
 * forced to the entry at position 1. The continue button rejects placeholder choices and hands the
 * course code, topic, topic index and personal-note list to finalvalidation.
 */
package com.example.futoapp200.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.futoapp200.Activities.LectureNotes.LectureNoteTabActivity;
import com.example.futoapp200.Adapters.spinner_select_course_adapter;
import com.example.futoapp200.Adapters.spinner_select_topic_adapter;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectContentActivityLectureNote extends AppCompatActivity {

    private Button continue_btn;
    ActionBar actionBar;
    ProgressDialog pd;
    private  Spinner spinnercourses,spinnertopics;
    /**
     * actualtablename is the result of actualtablename() for the selected course, "default" when
     * its code is not mapped; coursecode is the raw code taken from the selected model.
     */
    String actualtablename,coursecode;
    private DbHelper dbHelper;
    /**
     * topic and course start as empty strings in onCreate, and the continue button rejects either
     * while it is still empty.
     */
    String topic;
    String course;
    /**
     * Set by the course listener; finalvalidation reads its course code, so it must hold a
     * selection before continuing.
     */
    spinner_select_course_model item;
    private List<spinner_select_course_model> mcourselist;
    /**
     * Stays the empty list made in onCreate unless the launching intent carries
     * PersonalNoteCourseList; it is passed on as it is.
     */
    private List<String> courseCodeList;
    int checkcourseactivation;
    /**
     * Position of the chosen topic in the topic spinner, sent on as the topic_id extra.
     */
    int topic_id;
    RelativeLayout relativeLayoutspinner;

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lecture_note);
        topic = "";
        course = "";
        topic_id = 0;
        spinnercourses = findViewById(R.id.spinnercourses);
        spinnertopics = findViewById(R.id.spinnertopics);
        continue_btn = findViewById(R.id.continuebtn);
        relativeLayoutspinner = findViewById(R.id.spinner2rel);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        pd  =   new ProgressDialog(this);


        // Created before getdata so that the list exists even when the intent has no
        // PersonalNoteCourseList extra.
        courseCodeList = new ArrayList<String>();

        // Must run before loadSpinnerCourses, because it fills mcourselist.
        getdata();



        loadSpinnerCourses(mcourselist);
        // The topic spinner shows only placeholders until a course is chosen.
        initializeloadSpinnerTopics();




        spinnercourses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                item = (spinner_select_course_model)   ((Spinner) findViewById(R.id.spinnercourses)).getSelectedItem();
                coursecode = item.getCourseCode();
                actualtablename = actualtablename(coursecode);



                if (actualtablename!="default"){
                    spinnertopics.setEnabled(true);
                    // course holds the table name, not the code: "ENG 201" gives
                    // "ENG201LECTURENOTE", which the continue button accepts.
                    course=actualtablename;
                    loadSpinnerTopics(actualtablename);
                }
                else {
                    // An unmapped code restores the placeholders and sets course to "default",
                    // which the continue button rejects.
                    initializeloadSpinnerTopics();
                    course=actualtablename;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        relativeLayoutspinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the area around the topic spinner only shows a hint.
                Toast.makeText(getApplicationContext(),"Please Select a Course First",Toast.LENGTH_SHORT).show();
            }
        });

        spinnertopics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // This listener runs on every change of the topic selection, including the one
                // that follows setAdapter in the course listener.
                if(!actualtablename.equals("default")){
                    topic = (String)   ((Spinner) findViewById(R.id.spinnertopics)).getSelectedItem();
                    topic_id = position;
                   checkcourseactivation = MainActivity.checkforactivation(coursecode,SelectContentActivityLectureNote.this);
                    if (checkcourseactivation == 0){
                        // not activated: fall back to the first real topic
                        topic = (String)   ((Spinner) findViewById(R.id.spinnertopics)).getItemAtPosition(1);
                        topic_id = 1;
                        // Moving the spinner to position 1 keeps the shown entry in line with
                        // topic and topic_id.
                        spinnertopics.setSelection(1);
                    }


                }
                else {
                    // With no known course, the course listener has already set the placeholders,
                    // "Select a Topic" at 0 and "All Topics" at 1. Setting a new adapter here would
                    // select again and call this listener without end.
                    spinnertopics.setEnabled(false);
                    spinnertopics.setEnabled(true);
                    topic = (String)   ((Spinner) findViewById(R.id.spinnertopics)).getSelectedItem();

                    int check;
                    // In this branch course holds "default", so activation is checked for that
                    // value.
                    check = MainActivity.checkforactivation(course,getApplicationContext());
                    if (check != 1){
                        topic = (String)   ((Spinner) findViewById(R.id.spinnertopics)).getItemAtPosition(1);
                        // topic takes the entry at position 1 while the spinner is moved to
                        // position 0.
                        spinnertopics.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values must be non-empty; they stay "" until the listeners have run.
                if ((!TextUtils.isEmpty(course))
                        && !TextUtils.isEmpty(topic))
                {
                    // Rejects placeholders by suffix: "Select a Topic" ends with "topic", an
                    // unmapped course is "default", and any course value ending in "course" fails
                    // as well.
                    if((course.toLowerCase().trim().endsWith("course")|| course.toLowerCase().trim().endsWith("default") )|| (((topic.toLowerCase().trim().endsWith("topic"))))){
                        Toast.makeText(getApplicationContext(), "Invalid Selection...", Toast.LENGTH_SHORT).show();

                    }



                    else
                    {
                        // Activation is checked again when the button is clicked; a course that is
                        // not activated sends the entry at position 1 in place of the chosen
                        // topic.
                        checkcourseactivation = MainActivity.checkforactivation(coursecode,SelectContentActivityLectureNote.this);
                        if(checkcourseactivation==1){
                            finalvalidation(topic);
                        }else {
                            topic = (String)   ((Spinner) findViewById(R.id.spinnertopics)).getItemAtPosition(1);
                            finalvalidation(topic);
                        }

                    }


                }else {
                    Toast.makeText(getApplicationContext(), "Invalid Selection...", Toast.LENGTH_SHORT).show();

                }
            }

        });
    }






    /**
     * The topic parameter hides the field, but topic_id and item are read from the fields. The
     * course extra is the course code, not the table name. The progress dialog is dismissed at
     * once, because startActivity returns without waiting for the new screen.
     */
    private void finalvalidation(String topic){

            pd.setMessage("Loading...");
            pd.show();
            Intent intent = new Intent(getApplicationContext(), LectureNoteTabActivity.class);
            intent.putExtra("course", item.getCourseCode());
            intent.putExtra("topic", topic);
            intent.putExtra("PersonalNoteCourseList", (Serializable)courseCodeList);
            intent.putExtra("topic_id", topic_id);
            startActivity(intent);
            pd.dismiss();


    }



    /**
     * Fills the topic spinner with year placeholders, replacing its current adapter.
     */
    private void initializeloadSpinnerYear(){

        List<String> yearlist = new ArrayList<String>();

        yearlist.add("Select a Year");
        yearlist.add("All Years");


        spinner_select_topic_adapter dataAdapter = new spinner_select_topic_adapter(this,
                R.layout.spinner_select_topic_item, yearlist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnertopics.setAdapter(dataAdapter);
    }

    private void loadSpinnerCourses(List<spinner_select_course_model> mcourselist){

        dbHelper = new DbHelper(this);


        spinner_select_course_adapter dataAdapter = new spinner_select_course_adapter(this,
                R.layout.spinner_select_course_item, mcourselist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercourses.setAdapter(dataAdapter);
    }

    /**
     * Reads the topic names for one table through DbHelper.getInstance; the list from the database
     * replaces the placeholders in the topic spinner.
     */
    private void loadSpinnerTopics(String tablename){

        List<String> topics = new ArrayList<String>();
        dbHelper = new DbHelper(this);
        topics = dbHelper.getInstance(this).getAllTopics(tablename);


        spinner_select_topic_adapter dataAdapter = new spinner_select_topic_adapter(this,
                R.layout.spinner_select_topic_item, topics);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnertopics.setAdapter(dataAdapter);
    }

    /**
     * Loads the years for a course and topic into the same topic spinner, replacing the topics.
     */
    private void loadSpinnerYear(String course,String topic){

        List<String> yearlist = new ArrayList<String>();
        dbHelper = new DbHelper(this);
        yearlist = dbHelper.getInstance(this).getAllYears(course,topic);


        spinner_select_topic_adapter dataAdapter = new spinner_select_topic_adapter(this,
                R.layout.spinner_select_topic_item, yearlist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnertopics.setAdapter(dataAdapter);
    }

    private void initializeloadSpinnerTopics(){

        List<String> topiclist = new ArrayList<String>();

        topiclist.add("Select a Topic");
        topiclist.add("All Topics");


        spinner_select_topic_adapter dataAdapter = new spinner_select_topic_adapter(this,
                R.layout.spinner_select_topic_item, topiclist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnertopics.setAdapter(dataAdapter);
    }

    // maps a course code to its lecture note table name
    private String actualtablename(String coursename){

        // A switch on a null String throws NullPointerException, so coursename must be non-null.
        // Every mapped code drops the space and adds LECTURENOTE, except GST 201, which becomes
        // "GST201NOTE".
        switch (coursename){
            case("ENG 201"):{
                return "ENG201LECTURENOTE";
            }
            case("ENG 207"):{
                return "ENG207LECTURENOTE";
            }

            case("ENG 209"):{
                return "ENG209LECTURENOTE";
            }
            case("ENG 213"):{
                return "ENG213LECTURENOTE";
            }
            case("CSC 201"):{
                return "CSC201LECTURENOTE";
            }

            case("STA 211"):{
                return "STA211LECTURENOTE";
            }
            case("MTH 203"):{
                return "MTH203LECTURENOTE";
            }
            case("GST 201"):{
                return "GST201NOTE";
            }



            default:{
                // Every other code gives "default", which both listeners treat as an unknown
                // course.
                return "default";}
        }

    }




    /**
     * Expects the launching intent to carry extras, including CourseList; getExtras returns null
     * when there are none.
     */
    private void getdata() {
        Bundle extras = getIntent().getExtras();

        mcourselist = (List<spinner_select_course_model>)extras.getSerializable("CourseList");


        // PersonalNoteCourseList is optional; without it the empty list from onCreate stays.
        if (extras.getSerializable("PersonalNoteCourseList")!= null){
            courseCodeList = (List<String>)extras.getSerializable("PersonalNoteCourseList");
        }
    }


}
