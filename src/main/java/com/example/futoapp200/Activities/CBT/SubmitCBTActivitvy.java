/*
 * Shows a test result and sends the user on to corrections or a new attempt. getIntentvariables
 * must run before intializedata because it fills the fields the display reads, and which extras it
 * reads depends on the "type" extra being "O", "T" or "M". For "O" and "M" the score is the share
 * of questionList counted in the correct map, shown on a circular indicator, while for "T" the
 * score views are hidden. Correction forwards the lists to PastQuestionActivity, and Retake
 * reopens the selection screen with the course list from the database.
 */
package com.example.futoapp200.Activities.CBT;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.example.futoapp200.Activities.PastQuestion.PastQuestionActivity;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SubmitCBTActivitvy extends AppCompatActivity {
    /**
     * Stored as doubles so that correct/total is a floating-point division rather than an integer
     * one.
     */
    double total,correct,percentage;
    private static final CircularProgressIndicator.ProgressTextAdapter PERCENT_TEXT_ADAPTER =new CircularProgressIndicator.ProgressTextAdapter() {
        @Override
        public String formatText(double progress) {
            // Truncates the progress to an int for display, so 66.7 shows as "66%".
            int value=(int) progress;
            return value+"%";
        }
    };
    CircularProgressIndicator circularProgress;
    TextView wrongTv,CorrectTv,TotalTv,TheoryRemark,FinishedMark;
    Button Correction,Retake;
    ActionBar actionBar;
    String course;
    String year;
    int attempted;
    String type;
    /**
     * The sizes of these maps are the passed and failed counts shown on screen. They arrive under
     * the extras "correct" and "wrong".
     */
    HashMap<Integer, Integer> mcorrect;
    HashMap<Integer, Integer> mwrong;
    int wrong;
    List<Question> questionList ,bookmarkquestionList;
    List<theory_questions_model> thoeryquestionList;

    String topic;

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_cbtactivitvy);


        circularProgress =findViewById(R.id.circular_progress);
        wrongTv=findViewById(R.id.failedTv);
        CorrectTv=findViewById(R.id.passedTv);
        TotalTv=findViewById(R.id.attemptedTv);
        TheoryRemark=findViewById(R.id.TheoryRemarkTv);
        FinishedMark=findViewById(R.id.finishedRemark);
        Correction=findViewById(R.id.correction);
        Retake=findViewById(R.id.retake);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // The extras must be read before intializedata uses course, year, type and the lists.
        getIntentvariables();
        intializedata();

        // Retake finishes this result screen, whereas Correction leaves it open so Back from the
        // corrections returns here.
        Retake.setOnClickListener(v -> {
            Intent intent =new Intent(getApplicationContext(), SelectContentActivityCBT.class);
            // The selection screen reads "CourseList": the same list the home screen hands it.
            intent.putExtra("CourseList", (Serializable) DbHelper.getInstance(this).getAllCourses());
            startActivity(intent);
            finish();
        });
        Correction.setOnClickListener(v -> {
            Intent intent =new Intent(getApplicationContext(), PastQuestionActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("from","cbt");
            // Which lists are forwarded depends on type. The correct map goes out under "mcorrect"
            // although it arrived under "correct", while the wrong map keeps the key "wrong". Any
            // other type sends only "from" and the bookmark list.
            if(type.equals("T")){
                bundle.putSerializable("tquestionList", (Serializable) thoeryquestionList);
                bundle.putString("course",course);
                bundle.putString("year",year);
                bundle.putString("type",type);
            }else if(type.equals("O")){
                bundle.putSerializable("questionList", (Serializable) questionList);
                bundle.putString("course",course);
                bundle.putString("year",year);
                bundle.putSerializable("mcorrect",mcorrect);
                bundle.putSerializable("wrong",mwrong);
                bundle.putString("type",type);
            }else if(type.equals("M")){
                bundle.putSerializable("tquestionList", (Serializable) thoeryquestionList);
                bundle.putSerializable("questionList", (Serializable) questionList);
                bundle.putString("course",course);
                bundle.putString("year",year);
                bundle.putSerializable("mcorrect",mcorrect);
                bundle.putSerializable("wrong",mwrong);
                bundle.putString("type",type);
            }

            // The bookmark list is forwarded for every type.
            bundle.putSerializable("bookmarkquestionList", (Serializable) bookmarkquestionList);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void getIntentvariables() {
        Bundle bundle=getIntent().getExtras();
        // The launching intent must carry extras with a non-null "type", since equals is called on
        // it directly.
        type=bundle.getString("type");
        if(type.equals("M")){
            thoeryquestionList = (List<theory_questions_model>) bundle.getSerializable("tquestionList");
             // attempted falls back to 0 when the extra is missing.
             attempted=bundle.getInt("attempted",0);
             mcorrect=(HashMap<Integer,Integer>) bundle.getSerializable("correct");
             mwrong=(HashMap<Integer,Integer>) bundle.getSerializable("wrong");
             course=bundle.getString("course");
             year=bundle.getString("year");
             type=bundle.getString("type");
             questionList = (List<Question>) bundle.getSerializable("questionList");

        }else if(type.equals("O")){
             attempted=bundle.getInt("attempted",0);
             mcorrect=(HashMap<Integer,Integer>) bundle.getSerializable("correct");
             mwrong=(HashMap<Integer,Integer>) bundle.getSerializable("wrong");
             course=bundle.getString("course");
             year=bundle.getString("year");
             type=bundle.getString("type");
             questionList = (List<Question>) bundle.getSerializable("questionList");


        }   else if(type.equals("T")){
            thoeryquestionList = (List<theory_questions_model>) bundle.getSerializable("tquestionList");
             course=bundle.getString("course");
            year=bundle.getString("year");
             type=bundle.getString("type");

        }
              // Bookmarks are read whatever the type.
              bookmarkquestionList = (List<Question>) bundle.getSerializable("bookmarkquestionList");
    }

    private void intializedata() {
        actionBar.setTitle("Result");
        actionBar.setSubtitle(course+" - "+year);

// For "T" only the score views are hidden, and both remark views stay visible. Every other type
// shows the score and hides those two remarks instead.
if(type.equals("T")){
circularProgress.setVisibility(View.GONE);
wrongTv.setVisibility(View.GONE);
CorrectTv.setVisibility(View.GONE);
TotalTv.setVisibility(View.GONE);

}else {
    // For "M" the score covers only questionList and ignores the theory questions. For example, 7
    // entries in the correct map out of 10 questions gives 70.0, and an empty questionList makes
    // total 0, so the division yields NaN.
    total=questionList.size();
    correct=mcorrect.size();
    percentage=((correct/total)*100);

    wrongTv.setText("You Failed "+mwrong.size()+" question(s)");
    CorrectTv.setText("You passed "+mcorrect.size()+" question(s)");
    // The attempted figure comes from the extra; each answer is in one map, so it equals correct
    // plus wrong.
    TotalTv.setText("You attempted "+attempted+" question(s)"+" out of "+(int)total);
    // The second argument sets the indicator's maximum to 100, so the value reads as a percentage.
    circularProgress.setProgress(percentage,100);
    circularProgress.setAnimationEnabled(true);
    circularProgress.setProgressTextAdapter(PERCENT_TEXT_ADAPTER);

    FinishedMark.setVisibility(View.GONE);

    TheoryRemark.setVisibility(View.GONE);
}


    }


}
