/*
 * Shows a course's theory past questions for one topic and year in a list, which a background task
 * loads from the local database, and for type "T" runs a countdown that ends in submission.
 * newInstance sets the arguments and onCreate reads them. onCreateView then works out the
 * duration, finds the timer and header views in the host activity, and starts the load. The
 * countdown keeps timeLeftInMillis current, and onSaveInstanceState stores it so a recreated view
 * resumes from it. Submission, confirmed in a dialog or triggered when the timer ends, passes the
 * loaded lists, course, year and type to SubmitCBTActivitvy and closes the host activity.
 */
package com.example.futoapp200.Activities.CBT;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Adapters.forum.TheoryQuestionAdapter;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Implements the click listener itself only for the back arrow, which is registered when the type
 * is "T".
 */
public class CBTTheoryFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_PARAM1 = "course";
    private static final String ARG_PARAM2 = "topic";
    private static final String ARG_PARAM3 = "year";
    private static final String ARG_PARAM4 = "minute";
    private static final String ARG_PARAM5 = "hour";
    private static final String ARG_PARAM6 = "type";


    /**
     * Copied from the arguments in onCreate; mminute and mhour stay 0 when the bundle lacks them,
     * since getInt defaults to 0.
     */
    private String mcourse;
    private String mtopic;
    private String myear;
    private int mminute;
    private int mhour;
    private String mtype;

    /**
     * Full duration in milliseconds, derived in onCreateView from mhour and mminute.
     */
    private long COUNTDOWN_IN_MILLIS;

    private List<theory_questions_model> tquestionlist;
    private List<Question> bookmarkquestionList;
    TheoryQuestionAdapter TheoryAdapter;
    RecyclerView recyclerView;
    ProgressBar pdLoading;
    LinearLayout linearLayout;
    private FloatingActionButton submitbtn;
    private CountDownTimer countDownTimer;
    private TextView textViewTimer,TheoryTitleTv,TheoryTopicTv,TheoryBackArrow;
    /**
     * Milliseconds still left; starts at the full duration or the saved value, is lowered on each
     * tick and is saved for recreation.
     */
    private long timeLeftInMillis;
    /**
     * Set from the course in onPreExecute and read by doInBackground, so it must be set before the
     * background query runs.
     */
    String theorytablename;
    private String actualtablename;
    DbHelper db;

    /**
     * Returns a new instance of this fragment for the given course, topic,
     * year, duration and type.
     */
    public static CBTTheoryFragment newInstance(String course,String topic,String year,int minutes,int hour,String type) {
        CBTTheoryFragment fragment = new CBTTheoryFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate reads; minutes and hour go in as ints and the
        // rest as strings.
        bundle.putString(ARG_PARAM1, course);
        bundle.putString(ARG_PARAM2, topic);
        bundle.putString(ARG_PARAM3, year);
        bundle.putString(ARG_PARAM6, type);
        bundle.putInt(ARG_PARAM4, minutes);
        bundle.putInt(ARG_PARAM5, hour);
        fragment.setArguments(bundle);
        return fragment;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance with a non-null type, because
        // onCreateView calls equals on mtype.
        if (getArguments() != null) {
            mcourse = getArguments().getString(ARG_PARAM1);
            mtopic = getArguments().getString(ARG_PARAM2);
            myear = getArguments().getString(ARG_PARAM3);
            mminute = getArguments().getInt(ARG_PARAM4);
            mhour = getArguments().getInt(ARG_PARAM5);
            mtype = getArguments().getString(ARG_PARAM6);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cbt_theory, parent, false);
        pdLoading = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.theory_recyclerview);
        linearLayout = rootView.findViewById(R.id.linearlayoutLN);
        submitbtn = rootView.findViewById(R.id.floatingSubmit);
        // Example: 30 minutes and 1 hour give 1,800,000 + 3,600,000 = 5,400,000 ms; the product is
        // computed in int arithmetic before it is widened to long.
        COUNTDOWN_IN_MILLIS = mminute * 60 * 1000 + mhour * 60 * 60 * 1000;
        // These views are looked up in the host activity, not in rootView, so the activity's
        // layout must hold these ids; updateCountdownText writes to them on each tick.
        textViewTimer = getActivity().findViewById(R.id.countdown);
        TheoryTitleTv = getActivity().findViewById(R.id.title);
        TheoryTopicTv = getActivity().findViewById(R.id.topic);
        TheoryBackArrow = getActivity().findViewById(R.id.backarrow);

        // Only type "T" gets a timer, the back-arrow listener and a submit button; other types
        // hide submit and run no countdown.
        if (!mtype.equals("T")) {
            submitbtn.hide();
        }else{
            // A recreated fragment (after a rotation) goes on from the time it had left.
            timeLeftInMillis = savedInstanceState != null
                    ? savedInstanceState.getLong("timeLeftInMillis") : COUNTDOWN_IN_MILLIS;
            StartCountDown();
            TheoryBackArrow.setOnClickListener(this);
        }

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpdateDialog();
            }
        });

        // The load starts after the timer, so the countdown already runs while the questions are
        // being read.
        new CBTTheoryFragment.AsyncCaller().execute();

        return rootView;
    }


    /**
     * Asks for confirmation before submitting; only the yes choice calls FinisThoery, and both
     * choices dismiss the dialog shown below.
     */
    private void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.submit_alert_dialogs, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        builder.setView(dialogView);


        TextView title_tv = dialogView.findViewById(R.id.title);
        TextView desc_tv = dialogView.findViewById(R.id.desc);
        TextView yes_tv = dialogView.findViewById(R.id.update);
        TextView no_tv = dialogView.findViewById(R.id.cancel);

        title_tv.setText("Submit");
        desc_tv.setText(Html.fromHtml("<b><i> Finished? <br/><br/>Are you sure you want to submit your CBT Now? <i/><b/>"));

        yes_tv.setOnClickListener(view -> {
            FinisThoery();
            alertDialog.dismiss();
        });

        no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // we need to create alert dialog and show it
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    private void FinisThoery(){
        if (mtype.equals("T")) {
            // Cancelling first keeps the timer from firing onFinish later and submitting a second
            // time; this branch requires type "T", the only case in which countDownTimer is set.
            countDownTimer.cancel();
            Intent i = new Intent(getActivity(), SubmitCBTActivitvy.class);
            Bundle bundle1 = new Bundle();
            // The lists go into the bundle only if they are Serializable, otherwise the cast
            // throws. They are still null if the timer ends before loading does.
            bundle1.putSerializable("tquestionList",(Serializable) tquestionlist);
            bundle1.putSerializable("bookmarkquestionList",(Serializable) bookmarkquestionList);
            bundle1.putString("course",mcourse);
            bundle1.putString("year",myear);
            bundle1.putString("type",mtype);
            i.putExtras(bundle1);
            startActivity(i);
            // Finishing the host activity closes the question screen once the submit screen
            // starts.
            getActivity().finish();
        }
    }



    private void StartCountDown(){
        // Ticks once a second starting from timeLeftInMillis, so a restored value continues where
        // it stopped; when it runs out it submits without asking.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                updateCountdownText();
            }

            @Override
            public void onFinish() {
                FinisThoery();
            }
        }.start();
    }

    private void updateCountdownText() {
        // Example: 5,400,000 ms is 5400 s, which gives 1 hour, 90 % 60 = 30 minutes and 0 seconds,
        // shown as Time 01:30:00.
        int hours = (int) (timeLeftInMillis / 1000) / 60 / 60;
        int minutes = (int) (timeLeftInMillis / 1000) / 60 % 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;
        String timeFormatted = "Time "+String.format(Locale.getDefault(), "%02d:%02d:%02d",
                hours,minutes, seconds);
        textViewTimer.setText(timeFormatted);
        // The header text and back arrow are set on every tick, so they appear only once the
        // countdown has started.
        TheoryTitleTv.setText("CBT-"+mcourse);
        TheoryTopicTv.setText(myear);
        TheoryBackArrow.setVisibility(View.VISIBLE);
        // Below 30 seconds the timer text turns red, and no line here sets it back.
        if(timeLeftInMillis < 30000){
            textViewTimer.setTextColor(Color.RED);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so the database reads stay off the main thread while all view changes stay on it.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            db = new DbHelper(getActivity());
            // Submit waits for the lists, as in the objective fragment.
            submitbtn.hide();
            pdLoading.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            theorytablename = actualtablename(mcourse);

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            tquestionlist = DbHelper.getInstance(getActivity()).getTheoryPastQuestion(theorytablename,mtopic,myear);
            // Bookmarks are read for the whole course; both lists feed the adapter here and the
            // submit bundle later.
            bookmarkquestionList = DbHelper.getInstance(getActivity()).getAllBookMarksForACourse(mcourse,null);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pdLoading.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // Submit comes back only for type "T", so other types keep it hidden after loading
            // too.
            if (mtype.equals("T")) {
                submitbtn.show();
            }
            TheoryAdapter = new TheoryQuestionAdapter(mcourse,getContext(),tquestionlist,bookmarkquestionList,null,"theory","",myear);
            recyclerView.setAdapter(TheoryAdapter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the value last written by onTick; onCreateView reads it back under the same key.
        outState.putLong("timeLeftInMillis", timeLeftInMillis);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null for types other than "T"; cancelling it here stops ticks from writing
        // to views after this fragment's view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // Leaves the test without submitting, as this path does not call FinisThoery.
        if( view.getId() == R.id.backarrow )
        {
            getActivity().finish();
        }
    }

    // Maps a course code to the database table holding its questions.
    private  String actualtablename(String mcourse){
        // Unknown courses map to "default"; a null course would throw, because a switch on a
        // String calls hashCode on it.
        switch (mcourse){
            case "MTH 203":
                return "MTH203TABLE";
            case "GST 201":
                return "GSTTHEORY";
            case "CSC 201":
                return "CSC201OBJ";
            case "ENG 201":
                return "ENG201OBJ";
            case "ENG 207":
                return "ENG207OBJ";
            case "STA 211":
                return "STA211TABLE";
            case "ENG 209":
                return "ENG209TABLE";
            case "ENG 213":
                return "ENG213TABLE";
            default:
                return "default";
        }
    }
}
