package com.example.futoapp200.Activities.LectureNotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Activities.TestQuestion.SelectContentActivityTestPastQuestion;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.R;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LectureNoteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LectureNoteFragment extends Fragment implements View.OnClickListener {
    //initializing the course and topic parameter which is the course and topic user selected to show lecture note
    private static final String ARG_PARAM1 = "course";
    private static final String ARG_PARAM2 = "topic";
    private static final String ARG_PARAM3 = "topic_id";
    private String mcourse;
    private String mtopic;
    /**
     * Static, so it is shared by every instance of this fragment. It holds a zero-based index into
     * topiclist that Next and Prev move.
     */
    public static int mtopic_id;
    //initializing a webview that view the whole lecturenote content
    WebView justifiedParagraph;
    //initializing the topic which is the header that descript the actual topic
    TextView justifiedTopic;
    //initializing the next, previous and test button
    Button Next,Prev,Test;
    //initializing a ProgressBar for loading lecturenote
    ProgressBar pdLoading;
    //initializing layout container
    LinearLayout linearLayout;
    //initializing a string to hold the actual table name
    String actualtablename;
    //initializing a string to declare the user action
    String editclicked;
    //initializing a list that contains all the topic of selected course by the user
    List<spinner_select_course_model> topiclist;
    //initializing the database helper
    DbHelper db;
    //initializing progressbar dialog
    ProgressDialog pd;
    //initializing variables used storing user information
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private FirebaseDatabase firebaseDatabase;
    private List<String> mcourselist;
    private String UId;
    private String EmailAddress;
    private String filePathAndName;

    public LectureNoteFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param course Parameter 1(Course Choosen by user).
     * @param topic  Parameter 2(Topic choosen by user).
     * @return A new instance of fragment LectureNoteFragment.
     */


    public static LectureNoteFragment newInstance(String course, String topic, int topic_id) {
        LectureNoteFragment fragment = new LectureNoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, course);
        args.putString(ARG_PARAM2, topic);
        args.putInt(ARG_PARAM3, topic_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            //getting user information passed to the fragment
            mcourse = getArguments().getString(ARG_PARAM1);
            mtopic = getArguments().getString(ARG_PARAM2);
            // The argument is one-based, so topic_id 3 becomes index 2. A missing topic_id reads
            // as 0 and becomes -1.
            mtopic_id = getArguments().getInt(ARG_PARAM3) - 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.lecture_note_fragment, container, false);
        //Progress bar
        pdLoading = view.findViewById(R.id.progressBar);
        //the floating action button for adding personal note
        FloatingActionButton fab = view.findViewById(R.id.fab);
        // initialize webview and widget

        justifiedParagraph = view.findViewById(R.id.tv_justified_paragraph);
        //getting the topic header from the hosting activity
        justifiedTopic = getActivity().findViewById(R.id.topic);

        //container to wrap the lecture content in scrollview so that the buttons will be visible
        linearLayout = view.findViewById(R.id.linearlayoutLN);
        //hiding the linear layout from appearing to user
        linearLayout.setVisibility(View.GONE);

        //next question button and previous question buttons and test button
        Next = view.findViewById(R.id.next_btn);
        Prev = view.findViewById(R.id.prev_btn);
        Test = view.findViewById(R.id.take_test);


        //initializing firebaseAuth and firbaseuser, firebase database
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();
        firebaseDatabase = FirebaseDatabase.getInstance();


        //retriving user information
        UId = firebaseUser.getUid();
        EmailAddress = firebaseUser.getEmail();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editclicked = "Add Note";
                updatetextedit(editclicked);
            }
        });
        //initializing the aysmcCaller which loads the lecture note from the database ro the view
        new AsyncCaller().execute();
        // initializing next, previous and test button listener
        Next.setOnClickListener(this);
        Prev.setOnClickListener(this);
        Test.setOnClickListener(this);
        return view;
    }

    //method to know the action invoked by user
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                NextTopic();
                break;
            case R.id.prev_btn:
                PreviousTopic();
                break;
            case R.id.take_test:
                Bundle bundle = new Bundle();
                bundle.putString("TestCourse", mcourse);
                bundle.putString("TestTopic", mtopic);
                // pass course to  Content Question Activity activity
                Intent intent = new Intent(FacebookSdk.getApplicationContext(), SelectContentActivityTestPastQuestion.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means Back from the test screen does not return to this note.
                getActivity().finish();
                break;
        }
    }

    //code to show the first lecture note topic in database, used only if the course is activated
    private void showfirstlecturenote() {

        //if content end with an html extention the webview will then load and external content using loadurl method
        if (topiclist.get(mtopic_id).getCourseContent().endsWith(".html")) {
            // Content ending in ".html" is treated as a URL. Any other content is loaded as inline
            // HTML markup.
            justifiedParagraph.loadUrl(topiclist.get(mtopic_id).getCourseContent());
            // The WebViewClient keeps link navigation inside this WebView instead of handing it to
            // a browser.
            justifiedParagraph.setWebViewClient(new WebViewClient());

            // WebView settings persist, so JavaScript stays on for later inline pages in this
            // view.
            justifiedParagraph.getSettings().setJavaScriptEnabled(true);

            justifiedTopic.setText(topiclist.get(mtopic_id).getCourseTopic());

        } else {
            //as for the topic where the content doesnt end with exetension html or link then the webview will load the actual content data onto the view of think fragment
            // load default with fouth parameter set to utf-8

            justifiedTopic.setText(topiclist.get(mtopic_id).getCourseTopic());

            justifiedParagraph.loadDataWithBaseURL(null, topiclist.get(mtopic_id).getCourseContent(), "text/html", "utf-8", null);
        }

    }
    //code to show the first lecture note topic in database, used only if the course is unactivated
    private void showfirstlecturenote_unactivated() {

        //if content end with an html extention the webview will then load and external content using loadurl method
        if (topiclist.get(0).getCourseContent().endsWith(".html")) {
            justifiedParagraph.loadUrl(topiclist.get(0).getCourseContent());
            justifiedParagraph.setWebViewClient(new WebViewClient());

            justifiedParagraph.getSettings().setJavaScriptEnabled(true);

            justifiedTopic.setText(topiclist.get(0).getCourseTopic());

        } else {
            //as for the topic where the content doesnt end with exetension html or link then the webview will load the actual content data onto the view of think fragment
            // by default with fouth parameter set to utf-8

            justifiedTopic.setText(topiclist.get(0).getCourseTopic());

            justifiedParagraph.loadDataWithBaseURL(null, topiclist.get(0).getCourseContent(), "text/html", "utf-8", null);
        }

        // Unactivated courses show only the first topic, with navigation and the test button
        // disabled and greyed out.
        Next.setEnabled(false);
        Prev.setEnabled(false);
        Test.setEnabled(false);

        Prev.setBackgroundColor(getResources().getColor(R.color.graybutton));
        Test.setBackgroundColor(getResources().getColor(R.color.graybutton));
        Next.setBackgroundColor(getResources().getColor(R.color.graybutton));


    }

    //go to the next topic
    private void NextTopic() {
        // check if this is not the last topic
        if(mtopic_id < topiclist.size() - 1) {
                mtopic_id++;
            if (topiclist.get(mtopic_id).getCourseContent().endsWith(".html")){
                justifiedParagraph.loadUrl(topiclist.get(mtopic_id).getCourseContent());
                justifiedParagraph.setWebViewClient(new WebViewClient());

                justifiedParagraph.getSettings().setJavaScriptEnabled(true);
                mtopic = topiclist.get(mtopic_id).getCourseTopic();
                justifiedTopic.setText(mtopic);

            } else {

                mtopic = topiclist.get(mtopic_id).getCourseTopic();
                justifiedTopic.setText(mtopic);
                justifiedParagraph.loadDataWithBaseURL(null, topiclist.get(mtopic_id).getCourseContent(), "text/html", "utf-8", null);



            }
        }else{
            // Refreshes mtopic so a note added at the end is filed under the topic on screen.
            mtopic = topiclist.get(mtopic_id).getCourseTopic();
            Toast.makeText(getContext(), "THIS IS THE LAST TOPIC", Toast.LENGTH_SHORT).show();
        }
    }

    //show the previous topic
    private void PreviousTopic() {

        // check that this is not the first topic
        if(mtopic_id > 0 && mtopic_id < topiclist.size()){
            mtopic_id--;
            if (topiclist.get(mtopic_id).getCourseContent().endsWith(".html")){
                justifiedParagraph.loadUrl(topiclist.get(mtopic_id).getCourseContent());
                justifiedParagraph.setWebViewClient(new WebViewClient());

                justifiedParagraph.getSettings().setJavaScriptEnabled(true);
                mtopic = topiclist.get(mtopic_id).getCourseTopic();
                justifiedTopic.setText(mtopic);

            } else {
                mtopic = topiclist.get(mtopic_id).getCourseTopic();
                justifiedTopic.setText(mtopic);
                justifiedParagraph.loadDataWithBaseURL(null, topiclist.get(mtopic_id).getCourseContent(), "text/html", "utf-8", null);

            }

        }
        else{
            // The index is left unchanged at the first topic, and mtopic is refreshed for note
            // saving.
            Toast.makeText(getContext(), "THIS IS THE FIRST TOPIC", Toast.LENGTH_SHORT).show();
            mtopic = topiclist.get(mtopic_id).getCourseTopic();
        }

    }

    //This Async method retrive the course content from the database as a response and put the whole content in the list topiclist
    @SuppressLint("StaticFieldLeak")
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            db = new DbHelper(getActivity());
            pdLoading.setVisibility(View.VISIBLE);
            // Resolves the table name on the main thread before doInBackground queries it.
            actualtablename = actualtablename(mcourse);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Runs off the main thread. topiclist is only read afterwards, in onPostExecute on the
            // main thread.
            topiclist = DbHelper.getInstance(getActivity()).getACourseContent(actualtablename);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pdLoading.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

            // 1 means activated. Activated courses open at the requested topic, and all others
            // open at topic 0 with navigation locked.
            if (MainActivity.checkforactivation(mcourse, getContext()) == 1) {
                showfirstlecturenote();

            } else {
                showfirstlecturenote_unactivated();
            }


        }
    }

    //the actual course table name
    private String actualtablename(String course) {
        // Courses not listed map to the table name "default".
        String actualtablename = "default";
        switch (course) {
            case "GST 201":
                actualtablename = "GST201NOTE";
                break;

            case "MTH 203":
                actualtablename = "MTH203LECTURENOTE";
                break;

            case "ENG 201":
                actualtablename = "ENG201LECTURENOTE";
                break;

            case "ENG 209":
                actualtablename = "ENG209LECTURENOTE";
                break;

            case "ENG 213":
                actualtablename = "ENG213LECTURENOTE";
                break;

            case "STA 211":
                actualtablename = "STA211LECTURENOTE";
                break;
            case "ENG 207":
                actualtablename = "ENG207LECTURENOTE";
                break;
            case "CSC 201":
                actualtablename = "CSC201LECTURENOTE";
                break;



        }
        return actualtablename;
    }


    //update user personal note
    private void updatetextedit(String editclicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(editclicked);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(10, 10, 10, 10);
        final EditText editText = new EditText(getActivity());
        editText.setHint("Add note here");


        linearLayout.addView(editText);
        builder.setView(linearLayout);
        builder.setPositiveButton("save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String note = editText.getText().toString().trim();
                // Whitespace-only input trims to empty and is dropped without a message, and the
                // dialog still closes.
                if (!TextUtils.isEmpty(note) && editclicked.equals("Add Note")) {
                    addnote(note);
                }

            }
        });

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    //code to add user personal note
    private void addnote(String note) {
        pd = new ProgressDialog(getContext());
        pd.setMessage("updating note...");
        pd.show();
        String timestamp = "" + System.currentTimeMillis();
        String mtopic_id_string;
        // Unactivated courses always record topic id "1", matching the only topic they can show.
        if (MainActivity.checkforactivation(mcourse, FacebookSdk.getApplicationContext()) != 1) {
            mtopic_id_string = "1";
            new AsyncAddNote(note, mtopic_id_string, timestamp, mtopic, mcourse).execute();

        } else {
            mtopic = topiclist.get(mtopic_id).getCourseTopic();
            // Converts back to a one-based id, so index 2 is sent as "3".
            mtopic_id_string = "" + (mtopic_id + 1);
            new AsyncAddNote(note, mtopic_id_string, timestamp, mtopic, mcourse).execute();

        }


    }

    //method to send user personal note to firebase database
    private void uploadData(String course, String topic, String topic_id, String timestamp, String note, Activity activity) {

        // Each user's notes sit under PersonalNotes/<UId>, keyed by the time the note
        // was saved, in milliseconds.
        filePathAndName = "PersonalNotes/" + UId;
        //HashMap containing information about post to upload
        HashMap<Object, Object> hashMap = new HashMap<>();
        //put post info
        hashMap.put("uId", UId);
        hashMap.put("memail", EmailAddress);
        // The note title stores the course code; the topic and its id have fields of their own.
        hashMap.put("noteTitle", course);
        hashMap.put("topic", topic);
        hashMap.put("topicId", topic_id);
        hashMap.put("noteDescription", note);
        // The same millisecond value is both the child key and dateTime, so two saves in one
        // millisecond share one child.
        hashMap.put("dateTime", Long.valueOf(timestamp));


        //path to store post data
        DatabaseReference ref = firebaseDatabase.getReference(filePathAndName);
        //put data within hashmap in database
        ref.child(timestamp).setValue(hashMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {

                        //added in database
                        Toast.makeText(activity, "Note Added", Toast.LENGTH_LONG).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        //faield adding post in database
                        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    //Async class that uploads the personal note with the uploadData method
    @SuppressLint("StaticFieldLeak")
    private class AsyncAddNote extends AsyncTask<Void, Void, Void> {
        String note, topic_id, timestamp, mtopic, coursecode;

        public AsyncAddNote(String note, String topic_id, String timestamp, String mtopic, String coursecode) {
            this.note = note;
            this.mtopic = mtopic;
            this.topic_id = topic_id;
            this.timestamp = timestamp;
            this.coursecode = coursecode;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            db = new DbHelper(getActivity());


        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Runs on a worker thread, but it only queues the write. The Firebase listeners report
            // the real outcome later.
            uploadData(coursecode, mtopic, topic_id, timestamp, note, getActivity());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed once the write is queued, which does not mean it was stored.
            pd.dismiss();
        }
    }


}
