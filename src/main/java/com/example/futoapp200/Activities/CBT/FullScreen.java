/*
 * Shows the worked solution for one past or test question in a window that blocks screen capture,
 * choosing what to display from the extras of the launching Intent. onCreate reads the "from"
 * extra and loads the lists, position and labels through one of two initialisers. It then hands
 * off to an objective renderer or a theory renderer according to the type code. The objective path
 * fills the question and solution WebViews and the five option labels, then colours them; the
 * theory paths hide the options and the status labels. Every renderer shares the position field
 * and the lists filled during initialisation, so initialisation must run before any display call.
 */
package com.example.futoapp200.Activities.CBT;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.R;

import java.util.HashMap;
import java.util.List;

public class FullScreen extends AppCompatActivity {
    /**
     * Question and solution text either load as a page address, when the text ends in ".html", or
     * render inline as HTML.
     */
    WebView wbQuestion,Solution;
    /**
     * OptA to OptE show options 1 to 5 in order; None, Wrong and Correct are the result labels
     * that ChangeWrongAnswerColor toggles when reviewing a CBT attempt.
     */
    TextView OptA,OptB,OptC,OptD,OptE,None,Wrong, Correct,Topic;
    Question ObjCurrentQuestion;
    theory_questions_model TheoryCurrentQuestion;
    test_model TheoryCurrentQuestiontest;
    List<Question> questionList;
    List<theory_questions_model> theoryquestionList;
    List<test_model> theoryquestionListtest;
    /**
     * position is the zero-based index into whichever list is displayed; SelectedAnswerNo holds
     * the recorded choice and is written only by ChangeWrongAnswerColor.
     */
    int position,SelectedAnswerNo;
    /**
     * Both maps key question positions to an option number from 1 to 5; correct comes from the
     * "mcorrect" extra and wrong from the "wrong" extra, and they are filled only for type "O" or
     * "M".
     */
    HashMap<Integer, Integer> correct;
    HashMap<Integer, Integer>wrong;
    /**
     * from is the calling context, and "bookmark", "pastquestion", "cbt" and "test" are the
     * handled values; type is "O", "T" or "M".
     */
    String from,mcourse,type,topics,myear;
    LinearLayout RadioGrouplinearLayout,LinearQuestionStatus;
    private ActionBar actionBar;
    @Override

    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button and closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_SECURE stops screenshots of this window and hides its content in the recent-apps
        // preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_full_screen);
        actionBar=getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and every later title
        // call assumes it is present.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        wbQuestion = findViewById(R.id.questionWb);
        Solution = findViewById(R.id.solution);
        OptA = findViewById(R.id.RadioBtn1);
        OptB = findViewById(R.id.RadioBtn2);
        OptC = findViewById(R.id.RadioBtn3);
        OptD = findViewById(R.id.RadioBtn4);
        OptE = findViewById(R.id.RadioBtn5);
        None =findViewById(R.id.status);
        Wrong = findViewById(R.id.status1);
        Correct = findViewById(R.id.status2);
        Topic = findViewById(R.id.topic);
        RadioGrouplinearLayout = findViewById(R.id.radiogroup);
        LinearQuestionStatus = findViewById(R.id.linear_status);
        from = getIntent().getStringExtra("from");
        // Without a "from" extra nothing is loaded and the views stay as inflated.
        if(from != null) {
            if(from.equals("bookmark")){
                intializedataForBookmark();
                if(type!=null){
                    DisplayObjOrDisplayTheory();
                }
            }
            else {
                intializedata();
                if (type != null) {
                    // Types "O" and "T" choose the renderer directly. Any other type, such as "M",
                    // falls back on which list is absent: a missing objective list means theory
                    // and a missing theory list means objective. If both lists are present, no
                    // renderer runs.
                    if (type.equals("O")) {
                        DisplayObj();
                    }else if(type.equals("T"))
                    {
                        DisplayTheory();
                    }
                    else if(questionList == null){
                        DisplayTheory();
                    }else if(theoryquestionList == null){
                        DisplayObj();
                    }
                }
            }
        }
    }
    /**
     * Reads the remaining extras for the type named in the Intent. The "type" extra must be
     * present, because switching on a null String throws NullPointerException, and an unknown type
     * leaves every list null. Type "T" loads neither the objective list nor the answer maps, so
     * DisplayObj must not run for it.
     */
    private void intializedata(){
        type = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
        position = getIntent().getIntExtra("position", 0);
        switch (type){
            case "O":
                mcourse = getIntent().getStringExtra("course");
                topics = getIntent().getStringExtra("topic");
                type = getIntent().getStringExtra("type");
                myear = getIntent().getStringExtra("year");
                correct = (HashMap<Integer, Integer>) getIntent().getSerializableExtra("mcorrect");
                wrong = (HashMap<Integer, Integer>) getIntent().getSerializableExtra("wrong");
                questionList = (List<Question>) getIntent().getSerializableExtra("questionList");
                break;
            case "M":
                mcourse = getIntent().getStringExtra("course");
                topics = getIntent().getStringExtra("topic");
                type = getIntent().getStringExtra("type");
                myear = getIntent().getStringExtra("year");
                correct = (HashMap<Integer, Integer>) getIntent().getSerializableExtra("mcorrect");
                wrong = (HashMap<Integer, Integer>) getIntent().getSerializableExtra("wrong");
                questionList = (List<Question>) getIntent().getSerializableExtra("questionList");
                theoryquestionListtest = (List<test_model>) getIntent().getSerializableExtra("ttestquestionList");
                theoryquestionList = (List<theory_questions_model>) getIntent().getSerializableExtra("tquestionList");
                break;
            case "T":
                mcourse = getIntent().getStringExtra("course");
                type = getIntent().getStringExtra("type");
                myear = getIntent().getStringExtra("year");
                topics = getIntent().getStringExtra("topic");
                theoryquestionListtest = (List<test_model>) getIntent().getSerializableExtra("ttestquestionList");
                theoryquestionList = (List<theory_questions_model>) getIntent().getSerializableExtra("tquestionList");
                break;
        }

    }
    /**
     * For bookmarks the type, topic and year come from the bookmarked Question at position rather
     * than from extras. questionList must therefore be present and position within its bounds; for
     * example, position 2 takes its type from the third bookmark.
     */
    private void intializedataForBookmark(){
        questionList = (List<Question>) getIntent().getSerializableExtra("questionList");
        position = getIntent().getIntExtra("position", 0);
        type = questionList.get(position).getType();
        topics = questionList.get(position).getTopic();
        myear = questionList.get(position).getYear();
        from = getIntent().getStringExtra("from");
        mcourse = getIntent().getStringExtra("course");
    }

    private void DisplayObj(){
        ObjCurrentQuestion = questionList.get(position);
        // A question ending in ".html" is treated as an address to load. JavaScript is enabled for
        // it, and a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser.
        if (ObjCurrentQuestion.getQuestion().endsWith(".html")) {
            wbQuestion.loadUrl(ObjCurrentQuestion.getQuestion());
            wbQuestion.setWebViewClient(new WebViewClient());
            wbQuestion.getSettings().setJavaScriptEnabled(true);
        } else {
            // Inline questions get a one-based number prefix, so position 0 renders "(1)" before
            // the question HTML.
            wbQuestion.loadDataWithBaseURL(null, "<p style='font-size: 17px;'>("+(position+1)+")" + ObjCurrentQuestion.getQuestion(), "text/html", "utf-8", null);
        }
        if (ObjCurrentQuestion.getSolution().endsWith(".html")) {
            Solution.loadUrl(ObjCurrentQuestion.getSolution());
            Solution.setWebViewClient(new WebViewClient());
            Solution.getSettings().setJavaScriptEnabled(true);
        } else {
            Solution.loadDataWithBaseURL(null, ObjCurrentQuestion.getSolution(), "text/html", "utf-8", null);
        }
        // An empty option string hides its row, so a question with fewer than five options shows
        // only the filled ones; the text below is still set on hidden rows.
        if (ObjCurrentQuestion.getOptionA().isEmpty()) {
            OptA.setVisibility(View.GONE);
        }
        if (ObjCurrentQuestion.getOptionB().isEmpty()) {
            OptB.setVisibility(View.GONE);
        }
        if (ObjCurrentQuestion.getOptionC().isEmpty()) {
            OptC.setVisibility(View.GONE);
        }
        if (ObjCurrentQuestion.getOptionD().isEmpty()) {
            OptD.setVisibility(View.GONE);
        }
        if (ObjCurrentQuestion.getOptionE().isEmpty()) {
            OptE.setVisibility(View.GONE);
        }
        // Each option is formatted into its own string resource and then parsed as HTML, so
        // options may contain markup.
        String optA = getString(R.string.OptionA, ObjCurrentQuestion.getOptionA());
        String optB  = getString(R.string.OptionB,ObjCurrentQuestion.getOptionB());
        String optC =  getString(R.string.OptionC,ObjCurrentQuestion.getOptionC());
        String optD =  getString(R.string.OptionD,ObjCurrentQuestion.getOptionD());
        String optE =  getString(R.string.OptionE,ObjCurrentQuestion.getOptionE());
        OptA.setText(Html.fromHtml(optA));
        OptB.setText(Html.fromHtml(optB));
        OptC.setText(Html.fromHtml(optC));
        OptD.setText(Html.fromHtml(optD));
        OptE.setText(Html.fromHtml(optE));
        Topic.setText(ObjCurrentQuestion.getTopic());
        // from is non-null here because onCreate reaches the display code only when it is. Every
        // handled context marks the correct answer, but only "cbt" also shows the user's result;
        // "pastquestion" and "test" hide the status row. Any other value leaves the options in
        // their default colour and the title unchanged.
        switch (from){
            case "pastquestion":
                ChangeCorrectColor();
                LinearQuestionStatus.setVisibility(View.GONE);
                actionBar.setTitle(mcourse + "-Solution");
                actionBar.setSubtitle(myear);
                break;
            case "bookmark":
                ChangeCorrectColor();
                break;
            case "cbt":
                ChangeCorrectColor();
                ChangeWrongAnswerColor(correct,wrong,position);
                actionBar.setTitle(mcourse + "-Solution");
                actionBar.setSubtitle(myear);
                break;
            case "test":
                ChangeCorrectColor();
                LinearQuestionStatus.setVisibility(View.GONE);
                actionBar.setTitle(mcourse + " Test-Solution");
                actionBar.setSubtitle(myear);
                break;
        }



    }
    /**
     * Bookmarked theory questions are stored as Question objects in questionList, so this method
     * reads that list instead of the theory lists. It numbers inline questions like DisplayObj and
     * hides the option group, which leaves nothing to colour.
     */
    private  void DisplayTheoryForBookmark(){
        ObjCurrentQuestion = questionList.get(position);
        if (ObjCurrentQuestion.getQuestion().endsWith(".html")) {
            wbQuestion.loadUrl(ObjCurrentQuestion.getQuestion());
            wbQuestion.setWebViewClient(new WebViewClient());
            wbQuestion.getSettings().setJavaScriptEnabled(true);
        } else {
            wbQuestion.loadDataWithBaseURL(null, "<p style='font-size: 17px;'>("+(position+1)+")"  + ObjCurrentQuestion.getQuestion(), "text/html", "utf-8", null);
        }
        if (ObjCurrentQuestion.getSolution().endsWith(".html")) {
            Solution.loadUrl(ObjCurrentQuestion.getSolution());
            Solution.setWebViewClient(new WebViewClient());
            Solution.getSettings().setJavaScriptEnabled(true);
        } else {
            Solution.loadDataWithBaseURL(null, ObjCurrentQuestion.getSolution(), "text/html", "utf-8", null);
        }
        Topic.setText(ObjCurrentQuestion.getTopic());
        RadioGrouplinearLayout.setVisibility(View.GONE);

    }


    private void DisplayTheory(){
    // The "test" context reads test_model items and shows the topic with the school appended as
    // topic_school. Every other context reads theory_questions_model items.
    if(from.equals("test")) {
        TheoryCurrentQuestiontest = theoryquestionListtest.get(position);
        // Unlike objective questions, inline theory questions get no number prefix; whether the
        // solution loads as an address or as inline HTML is decided separately from the question.
        if (!TheoryCurrentQuestiontest.getQuestion().endsWith(".html")) {
            wbQuestion.loadDataWithBaseURL(null, TheoryCurrentQuestiontest.getQuestion(), "text/html", "utf-8", null);
            if (TheoryCurrentQuestiontest.getSolution().endsWith(".html")) {
                Solution.loadUrl(TheoryCurrentQuestiontest.getSolution());
                Solution.setWebViewClient(new WebViewClient());
                Solution.getSettings().setJavaScriptEnabled(true);
            } else {
                Solution.loadDataWithBaseURL(null, TheoryCurrentQuestiontest.getSolution(), "text/html", "utf-8", null);
            }
        } else {
            wbQuestion.loadUrl(TheoryCurrentQuestiontest.getQuestion());
            wbQuestion.setWebViewClient(new WebViewClient());
            wbQuestion.getSettings().setJavaScriptEnabled(true);

            if (TheoryCurrentQuestiontest.getSolution().endsWith(".html")) {
                Solution.loadUrl(TheoryCurrentQuestiontest.getSolution());
                Solution.setWebViewClient(new WebViewClient());
                Solution.getSettings().setJavaScriptEnabled(true);
            } else {
                Solution.loadDataWithBaseURL(null, TheoryCurrentQuestiontest.getSolution(), "text/html", "utf-8", null);
            }
        }
        // Theory answers have no options, so the option group and all three result labels are
        // hidden.
        RadioGrouplinearLayout.setVisibility(View.GONE);
        Wrong.setVisibility(View.GONE);
        Correct.setVisibility(View.GONE);
        None.setVisibility(View.GONE);
        Topic.setText(TheoryCurrentQuestiontest.getTopic()+"_"+TheoryCurrentQuestiontest.getSchool());
        actionBar.setTitle(mcourse +" Test-Solution");
        actionBar.setSubtitle(myear);
    } else {
        TheoryCurrentQuestion = theoryquestionList.get(position);
        if (!TheoryCurrentQuestion.getQuestion().endsWith(".html")) {
            wbQuestion.loadDataWithBaseURL(null, TheoryCurrentQuestion.getQuestion(), "text/html", "utf-8", null);
            if (TheoryCurrentQuestion.getSolution().endsWith(".html")) {
                Solution.loadUrl(TheoryCurrentQuestion.getSolution());
                Solution.setWebViewClient(new WebViewClient());
                Solution.getSettings().setJavaScriptEnabled(true);
            } else {
                Solution.loadDataWithBaseURL(null, TheoryCurrentQuestion.getSolution(), "text/html", "utf-8", null);
            }
        } else {
            wbQuestion.loadUrl(TheoryCurrentQuestion.getQuestion());
            wbQuestion.setWebViewClient(new WebViewClient());
            wbQuestion.getSettings().setJavaScriptEnabled(true);

            if (TheoryCurrentQuestion.getSolution().endsWith(".html")) {
                Solution.loadUrl(TheoryCurrentQuestion.getSolution());
                Solution.setWebViewClient(new WebViewClient());
                Solution.getSettings().setJavaScriptEnabled(true);
            } else {
                Solution.loadDataWithBaseURL(null, TheoryCurrentQuestion.getSolution(), "text/html", "utf-8", null);
            }
        }
        RadioGrouplinearLayout.setVisibility(View.GONE);
        Wrong.setVisibility(View.GONE);
        Correct.setVisibility(View.GONE);
        None.setVisibility(View.GONE);
        Topic.setText(TheoryCurrentQuestion.getTopic());
        actionBar.setTitle(mcourse + "-Solution");
        actionBar.setSubtitle(myear);
    }

    }

    /**
     * The status row is always hidden for bookmarks. The title set below replaces any title set by
     * the renderer. The subtitle adds the question's test label when it has one and "Exam"
     * otherwise, so a year with no test label gives "<year> Exam".
     */
    private void DisplayObjOrDisplayTheory(){
        LinearQuestionStatus.setVisibility(View.GONE);
        // Any type other than "O" goes down the bookmark theory path.
        if(type.equals("O")){
            DisplayObj();
        }else{
            DisplayTheoryForBookmark();
        }

        actionBar.setTitle(mcourse);
        if(questionList.get(position).getTest()!=null){
            actionBar.setSubtitle(myear+" "+questionList.get(position).getTest());
        }else {
            actionBar.setSubtitle(myear+" Exam");
        }
    }
    /**
     * All five options are first reset to grey so that only the correct one turns green, with
     * answers 1 to 5 mapping to A to E. An answer outside 1 to 5 leaves all five grey.
     */
    private void ChangeCorrectColor() {
        OptA.setTextColor(Color.GRAY);
        OptB.setTextColor(Color.GRAY);
        OptC.setTextColor(Color.GRAY);
        OptD.setTextColor(Color.GRAY);
        OptE.setTextColor(Color.GRAY);
        switch (ObjCurrentQuestion.getAnswer()) {
            case 1:
                OptA.setTextColor(Color.rgb(90, 176, 42));
                break;
            case 2:
                OptB.setTextColor(Color.rgb(90, 176, 42));
                break;
            case 3:
                OptC.setTextColor(Color.rgb(90, 176, 42));
                break;
            case 4:
                OptD.setTextColor(Color.rgb(90, 176, 42));
                break;
            case 5:
                OptE.setTextColor(Color.rgb(90, 176, 42));
                break;
        }
    }
    /**
     * Paints the chosen option red, and numbers outside 1 to 5 change nothing. It must run after
     * ChangeCorrectColor, because the grey reset there would otherwise overwrite the red.
     */
    private void ChangeWrongColor(int answerNo){
        switch (answerNo) {
            case 1:
                OptA.setTextColor(Color.RED);
                break;
            case 2:
                OptB.setTextColor(Color.RED);
                break;
            case 3:
                OptC.setTextColor(Color.RED);
                break;
            case 4:
                OptD.setTextColor(Color.RED);
                break;
            case 5:
                OptE.setTextColor(Color.RED);
                break;
        }
    }
    /**
     * Shows the result recorded for this position, and both maps must be non-null. If the position
     * is in correct and its stored option matches the answer, the Correct label shows; if the
     * option does not match, no label changes. If the position is in wrong, the Wrong label shows
     * and the chosen option is painted red, while the correct option stays green. A position in
     * neither map means no option was chosen, so None shows.
     */
    private  void ChangeWrongAnswerColor(HashMap<Integer, Integer>correct, HashMap<Integer, Integer>wrong, int position){
        if (correct.containsKey(position)) {
            SelectedAnswerNo = correct.get(position);
            int CorrectAnswerNo = ObjCurrentQuestion.getAnswer();
            if (SelectedAnswerNo == CorrectAnswerNo) {
                Correct.setVisibility(View.VISIBLE);
                Wrong.setVisibility(View.GONE);
                None.setVisibility(View.GONE);
            }
        }else if(wrong.containsKey(position)){

            None.setVisibility(View.GONE);
            Correct.setVisibility(View.GONE);
            Wrong.setVisibility(View.VISIBLE);
            ChangeWrongColor(wrong.get(position));
        }else{
            //if we don't select any option i.e answer was null
            Wrong.setVisibility(View.GONE);
            Correct.setVisibility(View.GONE);
            None.setVisibility(View.VISIBLE);
        }
    }

}
