/*
 * Shows one exam question and its solution in a full-screen dialog, either a multiple-choice
 * question from questionList or a theory question from theoryquestionList or
 * theoryquestionListtest. newInstance packs the lists, answer maps, start position and mode
 * strings into arguments, and onCreate unpacks them into fields. onCreateView then binds the views
 * and draws the question with DisplayObj or DisplayTheory. The shared field position picks the
 * question everywhere: next and prev move it and redraw, and the bookmark icons compare the slot
 * at that position in bookmarkquestionList with the current question's ID. Bookmarks are stored
 * and deleted through DbHelper on background AsyncTasks.
 */
package com.example.futoapp200.Activities.CBT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.example.futoapp200.Activities.Bookmark.BookMarks;
import com.example.futoapp200.Activities.Course_Activation;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick, picked by view ID, serves next, prev, close and full-screen. Serializable lets this
 * instance be put in a Bundle.
 */
public class ShowSolutionFragment extends DialogFragment implements Serializable, View.OnClickListener {
    List<Question> questionList;
    /**
     * Read per position, in step with questionList: slot i is checked against the question at i by
     * comparing getQuestionID with get_Id. Any position past the end of this list shows as not
     * bookmarked.
     */
    List<Question> bookmarkquestionList;
    List<theory_questions_model> theoryquestionList;
    List<test_model> theoryquestionListtest;
    /**
     * Set by DisplayObj and read by the colour methods, so those methods must run only after
     * DisplayObj has filled it for the current position.
     */
    Question ObjCurrentQuestion;
    /**
     * Set by DisplayTheory from whichever theory list the from value selects.
     */
    theory_questions_model TheoryCurrentQuestion;
    test_model TheoryCurrentQuestiontest;
    /**
     * Bundle keys written by newInstance and read back by onCreate. Each value has to be read with
     * the same key and the same getter type it was written with.
     */
    private static final String THEORY_QUESTION_LIST = "theoryquestionlist";
    private static final String THEORY_QUESTION_LIST_TEST = "theoryquestionlisttest";
    private static final String QUESTION_LIST = "questionlist";
    private static final String POSITION = "position";
    private static final String COURSE = "course";
    private static final String CORRECT = "correct";
    private static final String WRONG = "wrong";
    private static final String TYPE = "type";
    private static final String YEAR = "year";
    private static final String FROM = "from";


    /**
     * Zero-based index into the list being shown. It is shown to the user as position + 1, used as
     * the key into the answer maps, and changed by next and prev.
     */
    int position;
    /**
     * Answer maps from the caller, keyed by question position. They are only read when from is
     * "cbt".
     */
    HashMap<Integer, Integer> correct;
    HashMap<Integer, Integer> wrong;
    /**
     * The course code sent to the activation check, stored with each bookmark row, and used in the
     * flag email and the activation snackbar.
     */
    String mcourse, year;
    int SelectedAnswerNo;
    WebView wbQuestion, Solution;
    LinearLayout RadioGrouplinearLayout;
    /**
     * OptA to OptE hold the five option texts. None, Wrong and Correct are the answer status
     * labels. Of bookmarkgray (not bookmarked) and bookmark (bookmarked), the bookmark checks make
     * exactly one visible at a time.
     */
    TextView OptA, OptB, OptC, OptD, OptE, None, bookmarkgray, bookmark, Correct, Wrong, Topic, close, prev, next, flag, fullscreen;
    LinearLayout LinearQuestionStatus;
    /**
     * Compared with "O", "T" and "M" when the code picks which list to show, count, bookmark or
     * pass on.
     */
    String type;
    /**
     * Compared with "test", "pastquestion" and "cbt". It picks the theory source list and how
     * options and status are coloured.
     */
    String from;
    Context mcontext;
    DbHelper dbHelper;
    String mtopic;
    private Snackbar snackbar;

    public ShowSolutionFragment() {
    }

    /**
     * The list casts to Serializable throw ClassCastException if a non-null list type does not
     * implement it. A null list is stored as null and read back as null, and later code relies on
     * that null to tell objective data from theory data.
     */
    public static ShowSolutionFragment newInstance(String course, List<Question> QuestionList,
                                                   List<Question> bookmarkquestionList,
                                                   List<theory_questions_model> theoryquestionList,
                                                   List<test_model> theoryquestionlisttest, int position,
                                                   HashMap<Integer, Integer> mAnswer,
                                                   HashMap<Integer, Integer> mwrong, String type,
                                                   String from, String year) {

        ShowSolutionFragment fragment = new ShowSolutionFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putString(TYPE, type);
        args.putString(YEAR, year);
        args.putString(FROM, from);
        args.putString(COURSE, course);
        args.putSerializable(QUESTION_LIST, (Serializable) QuestionList);
        args.putSerializable("bookmarkquestionList", (Serializable) bookmarkquestionList);
        args.putSerializable(THEORY_QUESTION_LIST, (Serializable) theoryquestionList);
        args.putSerializable(THEORY_QUESTION_LIST_TEST, (Serializable) theoryquestionlisttest);
        args.putSerializable(CORRECT, mAnswer);
        args.putSerializable(WRONG, mwrong);

        // The arguments Bundle outlives re-creation of the fragment, so onCreate can rebuild every
        // field from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view must be looked up before the Display methods below, because those methods
        // write to the views straight away.
        final View view = inflater.inflate(R.layout.solution_fragment_dialog, container, false);

        wbQuestion = view.findViewById(R.id.questionWb);
        Solution = view.findViewById(R.id.solution);
        OptA = view.findViewById(R.id.RadioBtn1);
        OptB = view.findViewById(R.id.RadioBtn2);
        OptC = view.findViewById(R.id.RadioBtn3);
        OptD = view.findViewById(R.id.RadioBtn4);
        OptE = view.findViewById(R.id.RadioBtn5);
        None = view.findViewById(R.id.status);
        Wrong = view.findViewById(R.id.status1);
        Correct = view.findViewById(R.id.status2);
        Topic = view.findViewById(R.id.topic);
        close = view.findViewById(R.id.closebtn);
        fullscreen = view.findViewById(R.id.fullView);
        prev = view.findViewById(R.id.btnPrev);
        next = view.findViewById(R.id.btnNext);
        RadioGrouplinearLayout = view.findViewById(R.id.radiogroup);
        LinearQuestionStatus = view.findViewById(R.id.linear_status);
        flag = view.findViewById(R.id.flag);
        bookmarkgray = view.findViewById(R.id.bookmark_gray);
        bookmark = view.findViewById(R.id.bookmark);

        //Display question depending on type
        if (type.equals("O")) {
            DisplayObj();
        } else if (type.equals("T")) {
            DisplayTheory();
        } else if (questionList == null) {
            DisplayTheory();
        } else if (theoryquestionList == null) {
            DisplayObj();
        }
        // Shows an existing bookmark as such; test questions keep no bookmark slots here.
        if (theoryquestionListtest == null) {
            checkForBookmarkOnCreateView();
        }

        // These listeners are set after the first display, so a click can only act on fields the
        // display has already filled.
        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        close.setOnClickListener(this);
        fullscreen.setOnClickListener(this);
        // Opens the report dialog, which in turn can start the flag email.
        flag.setOnClickListener(v -> showUpdateDialog());
        // Chooses between the objective and theory add paths the same way onCreateView chose the
        // display method.
        bookmarkgray.setOnClickListener(v -> {
            if (type.equals("O")) {
                addCBTToBookmark(questionList, bookmarkquestionList, v);
            } else if (type.equals("T")) {
                addTheoryToBookmark(theoryquestionList, theoryquestionListtest, bookmarkquestionList, v);
            } else {
                if (questionList == null) {
                    addTheoryToBookmark(theoryquestionList, theoryquestionListtest, bookmarkquestionList, v);
                } else if (theoryquestionList == null) {
                    addCBTToBookmark(questionList, bookmarkquestionList, v);
                }
            }
        });
        // Reads questionList at position, so this handler depends on an objective question being
        // shown.
        bookmark.setOnClickListener(v -> {
            Question question = new Question(0, "", "", "", "", "", "",
                    0, "", "", "",
                    "", "", "", 0);
            // The slot is replaced with a blank Question whose ID is 0 before checkforbookmark
            // runs. That makes the icon flip back at once, without waiting for the background
            // delete, as long as the question's _Id is not 0. The delete uses the _Id the bookmark
            // was stored with.
            bookmarkquestionList.set(position, question);
            // The task reads from questionList, not bookmarkquestionList, so blanking the slot
            // above does not change which row is deleted.
            DeleteBookmarkDatabaseAsyncCall deleteFromDatabase = new DeleteBookmarkDatabaseAsyncCall(getActivity(),
                    questionList.get(position).get_Id(), questionList.get(position).getCourse(),
                    questionList.get(position).getTest());
            deleteFromDatabase.execute();
            checkforbookmark(questionList, bookmarkquestionList);
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, after the dialog window exists, so the dialog fills the screen
        // again after a configuration change. getAttributes returns WindowManager.LayoutParams,
        // which is why the cast back is valid.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field keeps its default of null or 0.
        if (getArguments() != null) {
            questionList = (List<Question>) getArguments().getSerializable(QUESTION_LIST);
            bookmarkquestionList = (List<Question>) getArguments().getSerializable("bookmarkquestionList");
            theoryquestionList = (List<theory_questions_model>) getArguments().getSerializable(THEORY_QUESTION_LIST);
            theoryquestionListtest = (List<test_model>) getArguments().getSerializable(THEORY_QUESTION_LIST_TEST);
            position = getArguments().getInt(POSITION);
            mcourse = getArguments().getString(COURSE);
            // Either map may be null when the caller passed none. That matters only on the "cbt"
            // path, which looks keys up in them.
            correct = (HashMap<Integer, Integer>) getArguments().getSerializable(CORRECT);
            wrong = (HashMap<Integer, Integer>) getArguments().getSerializable(WRONG);
            type = getArguments().getString(TYPE);
            year = getArguments().getString(YEAR);
            from = getArguments().getString(FROM);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Keys of both maps are question positions and values are option numbers 1 to 5. An answered
     * position is in one of the two maps only.
     */
    private void ChangeWrongAnswerColor(HashMap<Integer, Integer> mAnswerlist,
                                        HashMap<Integer, Integer> mWronglist, int question) {
        //Correct Answered Questions
        if (mAnswerlist.containsKey(question)) {
            SelectedAnswerNo = mAnswerlist.get(question);
            // If a position in the correct map stores an option different from the answer, none of
            // the three status labels is changed. Example: correct = {2: 3}, question 2, answer 3
            // shows only Correct.
            if (SelectedAnswerNo == ObjCurrentQuestion.getAnswer()) {
                Correct.setVisibility(View.VISIBLE);
                Wrong.setVisibility(View.GONE);
                None.setVisibility(View.GONE);
            }
        }
        //Wrong Answered Questions
        else if (mWronglist.containsKey(question)) {
            None.setVisibility(View.GONE);
            Correct.setVisibility(View.GONE);
            Wrong.setVisibility(View.VISIBLE);
            // Marks the picked wrong option in red on top of the colours ChangeCorrectColor set.
            // The order in DisplayObj matters: calling ChangeCorrectColor afterwards would grey
            // the red option again.
            ChangeWrongColor(mWronglist.get(question));
        }
        //None Answered Questions
        else {
            Wrong.setVisibility(View.GONE);
            Correct.setVisibility(View.GONE);
            None.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Option numbers run from 1 for OptA to 5 for OptE. Any other number leaves every colour
     * unchanged.
     */
    private void ChangeWrongColor(int Num) {
        switch (Num) {
            case 1:
                OptA.setTextColor(Color.rgb(150, 3, 3));
                break;
            case 2:
                OptB.setTextColor(Color.rgb(150, 3, 3));
                break;
            case 3:
                OptC.setTextColor(Color.rgb(150, 3, 3));
                break;
            case 4:
                OptD.setTextColor(Color.rgb(150, 3, 3));
                break;
            case 5:
                OptE.setTextColor(Color.rgb(150, 3, 3));
                break;
        }
    }

    /**
     * The reset to grey comes first because next and prev reuse the same five views. Without it, a
     * colour from the question shown before would stay. An answer outside 1 to 5 leaves all five
     * grey.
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
     * A from value of "test" reads theoryquestionListtest. Any other value reads
     * theoryquestionList, so the list that from selects must be non-null and hold this position.
     */
    private void DisplayTheory() {
        if (from.equals("test")) {
            //Theory Questions
            TheoryCurrentQuestiontest = theoryquestionListtest.get(position);
            // A question or solution ending in ".html" is treated as a URL and loaded with loadUrl
            // and JavaScript enabled. Anything else is treated as markup and rendered directly
            // with loadDataWithBaseURL.
            if (!TheoryCurrentQuestiontest.getQuestion().endsWith(".html")) {
                //Display HTML question
                wbQuestion.loadDataWithBaseURL(null, TheoryCurrentQuestiontest.getQuestion(), "text/html", "utf-8", null);

                if (TheoryCurrentQuestiontest.getSolution().endsWith(".html")) {
                    //Display HTML solution
                    Solution.loadUrl(TheoryCurrentQuestiontest.getSolution());
                    // Setting a WebViewClient keeps page loads and link clicks inside this
                    // WebView, so the platform does not hand them to an outside browser.
                    Solution.setWebViewClient(new WebViewClient());
                    Solution.getSettings().setJavaScriptEnabled(true);
                } else {
                    //Display Ordinary solution if there's no url link
                    Solution.loadDataWithBaseURL(null, TheoryCurrentQuestiontest.getSolution(), "text/html", "utf-8", null);
                }
            } else {
                //Display URL question
                wbQuestion.loadUrl(TheoryCurrentQuestiontest.getQuestion());
                wbQuestion.setWebViewClient(new WebViewClient());
                wbQuestion.getSettings().setJavaScriptEnabled(true);

                if (TheoryCurrentQuestiontest.getSolution().endsWith(".html")) {
                    //Display HTML solution
                    Solution.loadUrl(TheoryCurrentQuestiontest.getSolution());
                    Solution.setWebViewClient(new WebViewClient());
                    Solution.getSettings().setJavaScriptEnabled(true);
                } else {
                    //Display Ordinary solution if there's no url link
                    Solution.loadDataWithBaseURL(null, TheoryCurrentQuestiontest.getSolution(), "text/html", "utf-8", null);
                }
            }
            //Hide Radio Group for Theory
            RadioGrouplinearLayout.setVisibility(View.GONE);

            //Hide Question Status for Theory
            Wrong.setVisibility(View.GONE);
            Correct.setVisibility(View.GONE);
            None.setVisibility(View.GONE);

            //Hide Navigation for Theory
            next.setVisibility(View.GONE);
            // Next, prev and close are hidden here, and DisplayObj does not make them visible
            // again.
            prev.setVisibility(View.GONE);
            close.setVisibility(View.GONE);

            //Diplay Topic for Theory
            Topic.setText(TheoryCurrentQuestiontest.getTopic() + "_" + TheoryCurrentQuestiontest.getSchool());
        } else {
            //Theory Questions
            TheoryCurrentQuestion = theoryquestionList.get(position);
            // Same steps as the test branch above, but with the theory_questions_model list and no
            // school in the topic.
            if (!TheoryCurrentQuestion.getQuestion().endsWith(".html")) {
                //Display HTML question
                wbQuestion.loadDataWithBaseURL(null, TheoryCurrentQuestion.getQuestion(), "text/html", "utf-8", null);

                if (TheoryCurrentQuestion.getSolution().endsWith(".html")) {
                    //Display HTML solution
                    Solution.loadUrl(TheoryCurrentQuestion.getSolution());
                    Solution.setWebViewClient(new WebViewClient());
                    Solution.getSettings().setJavaScriptEnabled(true);
                } else {
                    //Display Ordinary solution if there's no url link
                    Solution.loadDataWithBaseURL(null, TheoryCurrentQuestion.getSolution(), "text/html", "utf-8", null);
                }
            } else {
                //Display URL question
                wbQuestion.loadUrl(TheoryCurrentQuestion.getQuestion());
                wbQuestion.setWebViewClient(new WebViewClient());
                wbQuestion.getSettings().setJavaScriptEnabled(true);

                if (TheoryCurrentQuestion.getSolution().endsWith(".html")) {
                    //Display HTML solution
                    Solution.loadUrl(TheoryCurrentQuestion.getSolution());
                    Solution.setWebViewClient(new WebViewClient());
                    Solution.getSettings().setJavaScriptEnabled(true);
                } else {
                    //Display Ordinary solution if there's no url link
                    Solution.loadDataWithBaseURL(null, TheoryCurrentQuestion.getSolution(), "text/html", "utf-8", null);
                }
            }

            //Hide Radio Group for Theory
            RadioGrouplinearLayout.setVisibility(View.GONE);

            //Hide Question Status for Theory
            Wrong.setVisibility(View.GONE);
            Correct.setVisibility(View.GONE);
            None.setVisibility(View.GONE);

            //Hide Navigation for Theory
            next.setVisibility(View.GONE);
            prev.setVisibility(View.GONE);
            close.setVisibility(View.GONE);

            //Diplay Topic for Theory
            Topic.setText(TheoryCurrentQuestion.getTopic());
        }
    }

    private void DisplayObj() {
        String strAnswerA, strAnswerB, strAnswerC, strAnswerD, strAnswerE;
        // Throws if questionList is null or shorter than position + 1. onClick checks the upper
        // bound against totalQuestion before calling this.
        ObjCurrentQuestion = questionList.get(position);
        if (ObjCurrentQuestion.getQuestion().endsWith(".html")) {
            //Display URL question
            wbQuestion.loadUrl(ObjCurrentQuestion.getQuestion());
            wbQuestion.setWebViewClient(new WebViewClient());
            wbQuestion.getSettings().setJavaScriptEnabled(true);

        } else {
            //Display Ordinary question if there's no url link
            wbQuestion.loadDataWithBaseURL(null, "<p style='font-size: 17px;'>(" + (position + 1) + ")"
                    + ObjCurrentQuestion.getQuestion() + "", "text/html", "utf-8", null);

        }


        if (ObjCurrentQuestion.getSolution().endsWith(".html")) {
            //Display HTML solution
            Solution.loadUrl(ObjCurrentQuestion.getSolution());
            Solution.setWebViewClient(new WebViewClient());
            Solution.getSettings().setJavaScriptEnabled(true);
        } else {
            //Display Ordinary solution if there's no url link
            Solution.loadDataWithBaseURL(null, ObjCurrentQuestion.getSolution(), "text/html", "utf-8", null);
        }


        //Displaying radio buttons depending on it existance (shown again for the next question that has them)
        OptA.setVisibility(ObjCurrentQuestion.getOptionA().isEmpty() ? View.GONE : View.VISIBLE);
        OptB.setVisibility(ObjCurrentQuestion.getOptionB().isEmpty() ? View.GONE : View.VISIBLE);
        OptC.setVisibility(ObjCurrentQuestion.getOptionC().isEmpty() ? View.GONE : View.VISIBLE);
        OptD.setVisibility(ObjCurrentQuestion.getOptionD().isEmpty() ? View.GONE : View.VISIBLE);
        OptE.setVisibility(ObjCurrentQuestion.getOptionE().isEmpty() ? View.GONE : View.VISIBLE);


        // Each string resource receives the option text as its format argument, and Html.fromHtml
        // below turns any markup in the result into styled text.
        strAnswerA = getString(R.string.OptionA, ObjCurrentQuestion.getOptionA());
        strAnswerB = getString(R.string.OptionB, ObjCurrentQuestion.getOptionB());
        strAnswerC = getString(R.string.OptionC, ObjCurrentQuestion.getOptionC());
        strAnswerD = getString(R.string.OptionD, ObjCurrentQuestion.getOptionD());
        strAnswerE = getString(R.string.OptionE, ObjCurrentQuestion.getOptionE());

        OptA.setText(Html.fromHtml(strAnswerA));
        OptB.setText(Html.fromHtml(strAnswerB));
        OptC.setText(Html.fromHtml(strAnswerC));
        OptD.setText(Html.fromHtml(strAnswerD));
        OptE.setText(Html.fromHtml(strAnswerE));
        Topic.setText(ObjCurrentQuestion.getTopic());

        // All three from values recolour the options for this question, but only "cbt" shows the
        // answer status. Any other from value leaves the option colours from the question shown
        // before.
        switch (from) {
            case "test":
                ChangeCorrectColor();
                //Hide sliding status
                LinearQuestionStatus.setVisibility(View.GONE);
                break;
            case "pastquestion":
                ChangeCorrectColor();
                //Hide sliding status
                LinearQuestionStatus.setVisibility(View.GONE);
                break;
            case "cbt":
                ChangeCorrectColor();
                // Looks the maps up by the zero-based position, so the caller must key them the
                // same way questionList is indexed.
                ChangeWrongAnswerColor(correct, wrong, position);
                break;

        }

    }

    @Override
    public void onClick(View view) {
        // A return of 0 from checkforactivation caps navigation at 5 questions (fewer when the list
        // holds fewer), so positions 0 to 4 are allowed. Activated courses use the full list size
        // for the current type.
        int ans = MainActivity.checkforactivation(mcourse, getContext());
        // Stays 0 when an activated course has a type outside "O", "T" and "M", or type "T" with a
        // from value other than "test" or "pastquestion".
        int totalQuestion = 0;
        if (ans == 0) {
            totalQuestion = questionList != null ? Math.min(5, questionList.size()) : 5;
        } else {
            //Get Total Number of questions depending on type
            if (type.equals("O")) {
                totalQuestion = questionList.size();
            } else if (type.equals("T")) {
                if (from.equals("test")) {
                    totalQuestion = theoryquestionListtest.size();
                } else if (from.equals("pastquestion")) {
                    totalQuestion = theoryquestionList.size();
                }
            } else if (type.equals("M")) {
                totalQuestion = questionList.size();
            }
        }
        switch (view.getId()) {
            case R.id.fullView:
                GotoFullScreen();
                break;
            case R.id.closebtn:
                dismiss();
                break;
            case R.id.btnNext:
                // Example: a course that is not activated with 20 questions gives totalQuestion 5.
                // From position 3, next moves to 4. At position 4, next shows "Last question" and
                // the activation snackbar.
                if (questionList != null && position < totalQuestion - 1) {
                    position = position + 1;
                    DisplayObj();
                    checkForBookmarkOnCreateView();
                } else if (position == totalQuestion - 1) {
                    Toast.makeText(getContext(), "Last question", Toast.LENGTH_SHORT).show();
                    if (ans == 0) {
                        showActivationSneaker(view);
                    }
                } else if (theoryquestionList != null && position < theoryquestionList.size()) {
                    position = position + 1;
                    DisplayTheory();
                    checkForBookmarkOnCreateView();
                } else if (theoryquestionList != null && position == theoryquestionList.size()) {
                    Toast.makeText(getContext(), "Last question", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnPrev:
                // Prev has no activation cap, because moving back never leaves the allowed range.
                if (questionList != null && position > 0) {
                    position = position - 1;
                    DisplayObj();
                    checkForBookmarkOnCreateView();
                } else if (questionList != null && position == 0) {
                    Toast.makeText(getContext(), "First question", Toast.LENGTH_SHORT).show();
                } else if (theoryquestionList != null && position > 0) {
                    position = position - 1;
                    DisplayTheory();
                    checkForBookmarkOnCreateView();
                } else if (theoryquestionList != null && position == 0) {
                    Toast.makeText(getContext(), "First question", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void GotoFullScreen() {

        // Sends the current state to FullScreen under its own key names, such as "mcorrect",
        // "tquestionList" and "ttestquestionList". These differ from this fragment's argument
        // keys, so FullScreen has to read them by these names.
        Intent mintent = new Intent(getActivity(), FullScreen.class);

        Bundle mbundle = new Bundle();

        mbundle.putString("from", from);
        // The current position is passed on, so the full-screen view opens at the question being
        // viewed here.
        mbundle.putInt("position", position);

        if (type.equals("T")) {
            mbundle.putSerializable("tquestionList", (Serializable) theoryquestionList);
            mbundle.putSerializable("ttestquestionList", (Serializable) theoryquestionListtest);
            mbundle.putString("course", mcourse);
            mbundle.putString("year", year);
            mbundle.putString("type", type);
        } else if (type.equals("O")) {
            mbundle.putSerializable("questionList", (Serializable) questionList);
            mbundle.putString("course", mcourse);
            mbundle.putString("year", year);
            mbundle.putSerializable("mcorrect", correct);
            mbundle.putSerializable("wrong", wrong);
            mbundle.putString("type", type);
        } else if (type.equals("M")) {
            mbundle.putSerializable("tquestionList", (Serializable) theoryquestionList);
            mbundle.putSerializable("ttestquestionList", (Serializable) theoryquestionListtest);
            mbundle.putSerializable("questionList", (Serializable) questionList);
            mbundle.putString("course", mcourse);
            mbundle.putString("year", year);
            mbundle.putSerializable("mcorrect", correct);
            mbundle.putSerializable("wrong", wrong);
            mbundle.putString("type", type);
        }
        // Put again after the branches so "type" is present even when type matches none of them.
        mbundle.putString("type", type);
        mintent.putExtras(mbundle);
        startActivity(mintent);
    }

    /**
     * Not cancelable, so the dialog closes only through one of its two buttons. The positive
     * button starts the flag email before it dismisses.
     */
    private void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Flag Question");
        builder.setMessage(Html.fromHtml("" +
                "What is wrong about this question? <br/>" +
                " It could be any of the following:" +
                "<ul> \n" +
                "<li><b>Incorrect question</b></li>\n" +
                "<li><b>Wrong solution</b></li>\n" +
                "<li><b>Incorrect topic</b></li>\n " +
                "\n" +
                "</ul>"));
        builder.setPositiveButton(Html.fromHtml("<i>Notify us!</i>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                email();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void email() {
        getTopic();
        //send email
        Intent mailtoSelector = new Intent(Intent.ACTION_SENDTO);
        // The mailto: selector limits the chooser to email apps, while the ACTION_SEND intent
        // carries the recipients, subject and body.
        mailtoSelector.setData(Uri.parse("mailto:"));
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // These three course codes get a single recipient. Every other course gets a second one as
        // well.
        if (mcourse.equals("GST 201") || mcourse.equals("ENG 213") || mcourse.equals("MTH 203")) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        } else {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example", "reviewer@mail.example"});
        }
        // Example: course "ABC 101", position 2 and year "Y1" give the subject "Flag Solution: ABC
        // 101Question (3), Y1).".
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Flag Solution: " + mcourse +
                "Question " + "(" + (position + 1) + "), " + year + "" + ").");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please, let us know what is wrong in: " + mcourse);
        emailIntent.setSelector(mailtoSelector);
        startActivity(Intent.createChooser(emailIntent, "Send Email:"));
    }

    private void showActivationSneaker(View view) {
        // LENGTH_INDEFINITE keeps the bar up until the user acts on it or it is replaced. Its
        // action opens the Course_Activation screen.
        snackbar = Snackbar
                .make(view.getRootView(), mcourse + " NOT activated. You can not see all question!", Snackbar.LENGTH_INDEFINITE)
                .setAction("ACTIVATE " + mcourse, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ShowSolutionFragment.this.getActivity(), Course_Activation.class);
                        getActivity().startActivity(intent);
                    }
                });

        snackbar.show();
    }

    /**
     * Takes the topic from the first non-null list, in the same order used elsewhere: objective
     * first, then theory, then test. If all three are null, mtopic keeps its old value.
     */
    private void getTopic() {
        if (questionList != null) {
            mtopic = questionList.get(position).getTopic();
        } else if (theoryquestionList != null) {
            mtopic = theoryquestionList.get(position).getTopic();
        } else if (theoryquestionListtest != null) {
            mtopic = theoryquestionListtest.get(position).getTopic();
        }
    }

    private void showGoToBookmarkSneaker(View view, String string) {
        // A short confirmation whose "View" action opens the BookMarks screen.
        snackbar = Snackbar
                .make(view.getRootView(), string, Snackbar.LENGTH_LONG)
                .setAction("View", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), BookMarks.class);
                        getContext().startActivity(intent);
                    }
                });

        snackbar.show();
    }

    /**
     * Example: the question at position 3 has _Id 12. If bookmarkquestionList has more than 3
     * slots and slot 3 has QuestionID 12, the filled icon shows. A different ID, or a list of 3 or
     * fewer slots, shows the gray icon.
     */
    private void checkforbookmark(List<Question> list, List<Question> bookmarkquestionList) {
        int questionid = list.get(position).get_Id();
        if (bookmarkquestionList.size() > position) {
            int bookmarkedId = bookmarkquestionList.get(position).getQuestionID();
            // Each check shows two short Toasts with both IDs being compared.
            Toast.makeText(getActivity(), "QuestionID =" + bookmarkquestionList.get(position).getQuestionID() + "", Toast.LENGTH_SHORT).show();
            Toast.makeText(getActivity(), "Question _Id =" + list.get(position).get_Id() + "", Toast.LENGTH_SHORT).show();
            if (questionid == bookmarkedId) {
                bookmarkgray.setVisibility(View.GONE);
                bookmark.setVisibility(View.VISIBLE);
            } else {
                bookmarkgray.setVisibility(View.VISIBLE);
                bookmark.setVisibility(View.GONE);
            }
        } else {
            bookmarkgray.setVisibility(View.VISIBLE);
            bookmark.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a bookmark only when the bookmark list already has a slot at this position. Otherwise
     * nothing is stored, but the icon is still refreshed at the end.
     */
    private void addCBTToBookmark(List<Question> list, List<Question> bookmarkquestionList, View view) {
        Toast.makeText(getActivity(), "Add CBT", Toast.LENGTH_SHORT).show();
        Toast.makeText(getActivity(), "bookmarks =" + bookmarkquestionList.size(), Toast.LENGTH_SHORT).show();
        int questionid = list.get(position).get_Id();
        if (position < bookmarkquestionList.size()) {
            int bookmarkedId = bookmarkquestionList.get(position).getQuestionID();
            if (questionid == bookmarkedId) {
                showGoToBookmarkSneaker(view, "Already Added to Bookmark!");
            } else {
                // The copy is given questionid as its question ID, so checkforbookmark below
                // matches at once, before the background insert finishes.
                Question question = new Question(list.get(position).getQuestion(), list.get(position).getOptionA(),
                        list.get(position).getOptionB(), list.get(position).getOptionC(), list.get(position).getOptionD(),
                        list.get(position).getOptionE(), list.get(position).getAnswer(), list.get(position).getYear(),
                        list.get(position).getSolution(), list.get(position).getTopic(),
                        list.get(position).getType(), mcourse, null, questionid);
                StoreBookmarkToDatabaseAsyncCall storeToDatabase = new StoreBookmarkToDatabaseAsyncCall(getActivity(),
                        questionid);
                // execute returns right away. The slot update and the snackbar that follow do not
                // wait for the database write.
                storeToDatabase.execute();
                bookmarkquestionList.set(position, question);
                showGoToBookmarkSneaker(view, "Question Added to Bookmark!");
            }
        }

        checkforbookmark(list, bookmarkquestionList);
    }

    private void addTheoryToBookmark(List<theory_questions_model> list, List<test_model> testmodel, List<Question>
            bookmarkquestionList, View view) {
        // A non-null test list takes precedence over the theory list passed with it.
        if (testmodel != null) {
            addTheoryTestToBookmark(testmodel, bookmarkquestionList, view);
        } else {
            Toast.makeText(getActivity(), "Add Theory Question", Toast.LENGTH_SHORT).show();
            Toast.makeText(getActivity(), "bookmarks =" + bookmarkquestionList.size(), Toast.LENGTH_SHORT).show();

        }
    }

    private void addTheoryTestToBookmark(List<test_model> testmodel, List<Question> bookmarkquestionList, View view) {
        Toast.makeText(getActivity(), "Add Test Question", Toast.LENGTH_SHORT).show();
        Toast.makeText(getActivity(), "bookmarks =" + bookmarkquestionList.size(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same matching as checkforbookmark, but the ID comes from the theory_questions_model at this
     * position.
     */
    private void checkforbookmarkForTheory(List<theory_questions_model> list, List<Question> bookmarkquestionList) {
        int questionid = list.get(position).get_Id();
        if (position < bookmarkquestionList.size()) {
            int bookmarkedId = bookmarkquestionList.get(position).getQuestionID();
            Toast.makeText(getActivity(), "QuestionID =" + bookmarkquestionList.get(position).getQuestionID() + "", Toast.LENGTH_SHORT).show();
            if (questionid == bookmarkedId) {
                bookmarkgray.setVisibility(View.GONE);
                bookmark.setVisibility(View.VISIBLE);
            } else {
                bookmarkgray.setVisibility(View.VISIBLE);
                bookmark.setVisibility(View.GONE);
            }
        } else {
            bookmarkgray.setVisibility(View.VISIBLE);
            bookmark.setVisibility(View.GONE);
        }
    }

    /**
     * Called after every redraw from next and prev, so the icon always reflects the question at
     * the new position.
     */
    private void checkForBookmarkOnCreateView() {
        //Check bookmark state depending on type
        if (type.equals("O")) {
            checkforbookmark(questionList, bookmarkquestionList);
        } else if (type.equals("T")) {
            checkforbookmarkForTheory(theoryquestionList, bookmarkquestionList);
        } else {
            if (questionList == null) {
                checkforbookmarkForTheory(theoryquestionList, bookmarkquestionList);
            } else if (theoryquestionList == null) {
                checkforbookmark(questionList, bookmarkquestionList);

            }
        }
    }

    /**
     * An inner class, so doInBackground reads the fragment's current questionList and mcourse
     * fields when it runs, not copies taken at construction.
     */
    private class StoreBookmarkToDatabaseAsyncCall extends AsyncTask<Void, Void, Void> {
        int bookmark;
        Activity activity;
        int questionId;
        // The position shown when the task is made; next or prev may move the dialog on before
        // the task runs.
        int position = ShowSolutionFragment.this.position;

        public StoreBookmarkToDatabaseAsyncCall(Activity activity, int questionId) {
            this.activity = activity;
            this.questionId = questionId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The question is read when this runs in the background, at the position taken when
            // the task was constructed. questionList must stay non-null until then.
            bookmark = DbHelper.getInstance(getActivity()).addTobookmark(questionList.get(position).getQuestion(),
                    questionList.get(position).getYear(), questionList.get(position).getOptionA(),
                    questionList.get(position).getOptionB(), questionList.get(position).getOptionC(),
                    questionList.get(position).getOptionD(), questionList.get(position).getOptionE(),
                    questionList.get(position).getAnswer(), questionList.get(position).getTopic(),
                    questionList.get(position).getSolution(), questionList.get(position).getType(), mcourse,
                    null, questionId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, which is why it can show a Toast. Only a
            // positive addTobookmark result produces the message.
            if (bookmark > 0) {
                Toast.makeText(getActivity(), "Already Bookmarked", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mirrors the insert task with deletebookmark. Course and Test hold the values from the
     * constructor.
     */
    private class DeleteBookmarkDatabaseAsyncCall extends AsyncTask<Void, Void, Void> {
        int bookmark;
        Activity activity;
        int questionId;
        String Course;
        String Test;
        // The position shown when the task is made, as in StoreBookmarkToDatabaseAsyncCall.
        int position = ShowSolutionFragment.this.position;

        public DeleteBookmarkDatabaseAsyncCall(Activity activity, int questionId, String course, String test) {
            this.activity = activity;
            this.questionId = questionId;
            Course = course;
            Test = test;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The delete is keyed by the same fields and ID that addTobookmark stored. It uses the
            // position taken when the task was made, just like the insert task.
            bookmark = DbHelper.getInstance(getActivity()).deletebookmark(questionList.get(position).getQuestion(),
                    questionList.get(position).getYear(), questionList.get(position).getOptionA(),
                    questionList.get(position).getOptionB(), questionList.get(position).getOptionC(),
                    questionList.get(position).getOptionD(), questionList.get(position).getOptionE(),
                    questionList.get(position).getAnswer(), questionList.get(position).getTopic(),
                    questionList.get(position).getSolution(), questionList.get(position).getType(), mcourse,
                    null, questionId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A positive count shows "Deleted bookmark", and a second Toast then always shows the
            // raw count. For example, 1 shows both messages, while 0 shows only "Deleted bookmark
            // 0".
            if (bookmark > 0) {
                Toast.makeText(getActivity(), "Deleted bookmark", Toast.LENGTH_SHORT).show();
            }
            Toast.makeText(getActivity(), "Deleted bookmark " + bookmark, Toast.LENGTH_SHORT).show();

        }
    }
}
