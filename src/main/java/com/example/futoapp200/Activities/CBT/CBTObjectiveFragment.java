/*
 * Runs a timed multiple-choice test inside a host activity. A background task loads the questions
 * for a course, topic and year from the local database, and the screen shows them one at a time
 * with up to five radio options, records each pick and passes the results to a score screen when
 * the user submits or time runs out. newInstance arguments fix the course, year, topic, type and
 * duration; when loading ends, the task sets questionTotal and calls ShowfirstQuestions, which
 * starts the countdown. Next, Prev and getIndex all move questionCount and redraw the same views,
 * and restorecheckedstate re-checks any saved choice. The attempted, correct and wrong maps are
 * shared by every path and keyed by the 0-based question position.
 */
package com.example.futoapp200.Activities.CBT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.example.futoapp200.Activities.Course_Activation;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;
import com.example.futoapp200.utils.sendIndexToCBTFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CBTObjectiveFragment extends Fragment implements
        View.OnClickListener, sendIndexToCBTFragment {

    /**
     * mtype decides what is loaded and sent on submit: "M" adds theory questions to the objective
     * ones, and "O" loads objective questions only.
     */
    private String mcourse ,myear,mtopic,mtype;
    /**
     * Test duration taken from the arguments; onCreateView adds the two into COUNTDOWN_IN_MILLIS.
     */
    private int mhour,mminute;

    private TextView textViewTimer,CBTTitleTv,CBTTopicTv,CBTBackArrow;
    private CountDownTimer countDownTimer;
    /**
     * timeLeftInMillis is updated on every tick and saved in onSaveInstanceState; 0 means no time
     * has been set yet, so ShowfirstQuestions starts from the full COUNTDOWN_IN_MILLIS.
     */
    private long timeLeftInMillis, COUNTDOWN_IN_MILLIS;
    private Button Next, Prev,Select;
    private static final String ARG_PARAM1 = "course";
    private static final String ARG_PARAM2 = "topic";
    private static final String ARG_PARAM3 = "year";
    private static final String ARG_PARAM4 = "minute";
    private static final String ARG_PARAM5 = "hour";
    private static final String ARG_PARAM6 = "type";
    private static final String ARG_PARAM7 = "from";
    /**
     * 0-based position of the question on screen; every navigation path and every saved answer
     * uses it.
     */
    private int questionCount = 0;
    /**
     * Upper bound for Next, set once loading ends: the list size, or at most 5 when the course is
     * not activated.
     */
    private int questionTotal;

    /**
     * Holds 1..n, one number per loaded question, filled on the background task and passed to the
     * bottom sheet.
     */
    private List<Integer> questionIndex;

    private List<Question> questionList;
    private List<theory_questions_model> tquestionlist;
    private List<Question> bookmarkquestionList;
    private int checkcourseactivation;

    private HashMap<Integer, Integer> attempted = new HashMap<>(); // data structure to store the attempted questions inputted by the user
    /**
     * correct and wrong hold the same position/choice pairs as attempted, split by whether the
     * choice equals the question's answer; SaveAttempted keeps a position in at most one of them.
     */
    private HashMap<Integer, Integer> correct = new HashMap<>();
    private HashMap<Integer, Integer> wrong = new HashMap<>();

    /**
     * The question last drawn; SaveAttempted scores against it and restorecheckedstate reads its
     * options, so it must be set before either runs.
     */
    private Question CurrentQuestion;

    /**
     * Static, so these views are shared by every instance of the fragment and point to the most
     * recently inflated layout.
     */
    private static RadioGroup rbGroup;
    private static TextView textViewCount;

    private static RadioButton rbA, rbB, rbC, rbD,rbE;

    /**
     * v is the inflated fragment layout, which SaveAttempted searches for the checked button; line
     * is the divider shown only with option E.
     */
    View v,line;
    private FloatingActionButton submitbtn;  // cbtpage materials
    private WebView webViewQuestion;
    private CardView cardView;
    ProgressBar pdLoading;

    Context mcontext;

    /**
     * Table names chosen in onPreExecute from the course and then read by the background load.
     */
    private String actualtablename;
    private String theorytablename;


    /**
     * 1-based number for the label, always questionCount + 1 where it is set.
     */
    private int questionNumber;

    private Snackbar snackbar;

    DbHelper db;




    public CBTObjectiveFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the arguments in a Bundle so they survive recreation; onCreate reads them back under
     * the same keys.
     */
    public static CBTObjectiveFragment newInstance(String param1, String param2,
                                                   String param3,int param4,
                                                   int param5,String param6) {
        CBTObjectiveFragment fragment = new CBTObjectiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);  //course
        args.putString(ARG_PARAM2,param2);  //topic
        args.putString(ARG_PARAM3,param3);  //year
        args.putString(ARG_PARAM6,param6);  //type
        args.putInt(ARG_PARAM4,param4);  //duration in minute
        args.putInt(ARG_PARAM5,param5);  //duration in hour
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, course, year, topic and type stay null and the duration stays 0.
        if (getArguments() != null) {
            mcourse = getArguments().getString(ARG_PARAM1);
            mtopic = getArguments().getString(ARG_PARAM2);
            myear = getArguments().getString(ARG_PARAM3);
            mminute = getArguments().getInt(ARG_PARAM4);
            mhour = getArguments().getInt(ARG_PARAM5);
            mtype = getArguments().getString(ARG_PARAM6);
        }
        // A recreated fragment (after a rotation) goes on from the time it had left.
        if (savedInstanceState != null) {
            timeLeftInMillis = savedInstanceState.getLong("timeLeftInMillis");
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the remaining time lets ShowfirstQuestions see a non-zero value after recreation
        // and skip the reset to the full duration.
        outState.putLong("timeLeftInMillis", timeLeftInMillis);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        v = inflater.inflate(R.layout.fragment_cbt_objective, container, false);

        cardView = v.findViewById(R.id.allcard);
        textViewCount = v.findViewById(R.id.countTv);

        // A result of 0 limits questionTotal to five and makes Next show the activation snackbar
        // at the limit.
        checkcourseactivation = MainActivity.checkforactivation(mcourse,getContext());

        webViewQuestion = v.findViewById(R.id.questionWb);

        rbGroup = v.findViewById(R.id.radiogroup);
        rbA = v.findViewById(R.id.RadioBtn1);
        rbB = v.findViewById(R.id.RadioBtn2);
        rbC = v.findViewById(R.id.RadioBtn3);
        rbD = v.findViewById(R.id.RadioBtn4);
        rbE = v.findViewById(R.id.RadioBtn5);
        Next = v.findViewById(R.id.buttonNext);
        line = v.findViewById(R.id.line5);
        Prev = v.findViewById(R.id.buttonPrev);

        Select = v.findViewById(R.id.buttonSelect);

        submitbtn = v.findViewById(R.id.floatingSubmit);

        // These four views belong to the host activity's layout, not this fragment's, so the host
        // must provide them; updateCountdownText writes to them on each tick.
        textViewTimer = getActivity().findViewById(R.id.countdown);  // get the textView from the activity
        CBTTitleTv = getActivity().findViewById(R.id.title);
        CBTTopicTv = getActivity().findViewById(R.id.topic);
        CBTBackArrow = getActivity().findViewById(R.id.backarrow);

        pdLoading = v.findViewById(R.id.progressBar);  // get the progress bar


        // Example: 1 hour and 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms.
        long hourtomillis = mhour*60*60*1000;
        long minutetomillis = mminute*60*1000;
        COUNTDOWN_IN_MILLIS  = minutetomillis+hourtomillis;

        // Created before the load task starts, because that task adds to it from the background
        // thread.
        questionIndex = new ArrayList<>();

        Next.setOnClickListener(this);
        Prev.setOnClickListener(this);
        Select.setOnClickListener(this);
        CBTBackArrow.setOnClickListener(this);

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateDialog();
            }
        });

        // Loads the questions off the main thread; the navigation buttons stay disabled until its
        // onPostExecute, which also starts the test.
        new AsyncCaller().execute();

        // Each option click records the choice for the question at questionCount; all five
        // handlers do the same thing.
        rbA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveAttempted(attempted, questionCount);
            }
        });

        rbB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveAttempted(attempted, questionCount);
            }
        });

        rbC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveAttempted(attempted, questionCount);
            }
        });

        rbD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveAttempted(attempted, questionCount);
            }
        });


        rbE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveAttempted(attempted, questionCount);
            }
        });

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonNext:
                NextQuestion(v);
                break;

            case R.id.buttonPrev:
                PreviousQuestion();
                break;

            case R.id.backarrow:
                // Leaves without submitting; the timer is then cancelled in onDestroyView.
                getActivity().finish();
                break;

            case R.id.buttonSelect:
                // Opens the question picker with the 1-based numbers, the current position, the
                // answers so far and the loaded list.
                ButtonArrayBottomSheet.newInstance(questionIndex,questionCount,attempted,questionList)
                        .show(getFragmentManager(), "exampleBottomSheet");
                break;
        }
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        final View view = getLayoutInflater().inflate(R.layout.submit_alert_dialogs, null);

        AlertDialog.Builder builder2 = new AlertDialog.Builder(getContext());

        // The dialog shown is the one created from builder2, and the inflated view is attached to
        // it directly further down.
        AlertDialog alertDialog = builder2.create();
        builder.setView(view);

        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        TextView update = view.findViewById(R.id.update);
        TextView cancel = view.findViewById(R.id.cancel);

        title.setText("Submit");

        desc.setText(Html.fromHtml("<b><i> Finished? <br/><br/>Are you sure you want to submit your CBT Now? <i/><b/>"));

        // Confirming submits through FinishCBT, which starts the score screen and finishes the
        // host activity.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishCBT();
                alertDialog.dismiss();


            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();

    }


    /**
     * Steps back one question and redraws it the way NextQuestion does; at position 0 it does
     * nothing.
     */
    private void PreviousQuestion() {
        if (questionCount > 0) {
            questionCount--;


            CurrentQuestion = questionList.get(questionCount);

            // A question ending in .html is treated as a page address and loaded with JavaScript
            // on; any other text is wrapped in a paragraph with a fixed font size and loaded as
            // inline HTML.
            if (CurrentQuestion.getQuestion().endsWith(".html")) {
                webViewQuestion.loadUrl(CurrentQuestion.getQuestion());
                webViewQuestion.setWebViewClient(new WebViewClient());
                webViewQuestion.getSettings().setJavaScriptEnabled(true);
            } else {

                String mimeType = "text/html";
                String encoding = "utf-8";


                String questionText = CurrentQuestion.getQuestion();

                // Change size of font in webview
                String htmlText = "<p style='font-size: 17px;'>" + questionText + "</p>";

                webViewQuestion.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);

            }


            // Each option is put into a formatted string resource and then parsed as HTML, so tags
            // in the stored options render as styling.
            String optionA = getString(R.string.OptionA, CurrentQuestion.getOptionA());
            String optionB = getString(R.string.OptionB, CurrentQuestion.getOptionB());
            String optionC = getString(R.string.OptionC, CurrentQuestion.getOptionC());
            String optionD = getString(R.string.OptionD, CurrentQuestion.getOptionD());
            String optionE = getString(R.string.OptionE, CurrentQuestion.getOptionE());

            // The fromHtml form that takes flags exists from API 24; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rbA.setText(Html.fromHtml(optionA, Html.FROM_HTML_MODE_COMPACT));
                rbB.setText(Html.fromHtml(optionB, Html.FROM_HTML_MODE_COMPACT));
                rbC.setText(Html.fromHtml(optionC, Html.FROM_HTML_MODE_COMPACT));
                rbD.setText(Html.fromHtml(optionD, Html.FROM_HTML_MODE_COMPACT));
                rbE.setText(Html.fromHtml(optionE, Html.FROM_HTML_MODE_COMPACT));

            } else {
                rbA.setText(Html.fromHtml(optionA));
                rbB.setText(Html.fromHtml(optionB));
                rbC.setText(Html.fromHtml(optionC));
                rbD.setText(Html.fromHtml(optionD));
                rbE.setText(Html.fromHtml(optionE));
            }

            // Hides empty options and re-checks the choice saved for this position.
            restorecheckedstate(questionCount);


            questionNumber = questionCount + 1;

            // The total shown is the loaded list size, so without activation it can read, for
            // example, "Question 3 of 40" while only five can be reached with Next.
            textViewCount.setText("Question " + (questionNumber) + " of " + questionList.size());



        }
    }

    /**
     * Advances one question and redraws it. At the limit it shows the activation snackbar or a
     * last-question toast instead.
     */
    private void NextQuestion(View v) {


        // Example: with questionTotal 5, positions 0..3 advance; at position 4 the else branches
        // run.
        if (questionCount < questionTotal - 1) {
            questionCount++;


            CurrentQuestion = questionList.get(questionCount);

            if (CurrentQuestion.getQuestion().endsWith(".html")) {

                webViewQuestion.loadUrl(CurrentQuestion.getQuestion());
                webViewQuestion.setWebViewClient(new WebViewClient());
                webViewQuestion.getSettings().setJavaScriptEnabled(true);

            } else {

                String mimeType = "text/html";
                String encoding = "utf-8";

                String questionText = CurrentQuestion.getQuestion();

                // Change size of font in webview
                String htmlText = "<p style='font-size: 17.5px;'>" + questionText  + "</p>";

                webViewQuestion.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);

            }


            String optionA = getString(R.string.OptionA, CurrentQuestion.getOptionA());
            String optionB = getString(R.string.OptionB, CurrentQuestion.getOptionB());
            String optionC = getString(R.string.OptionC, CurrentQuestion.getOptionC());
            String optionD = getString(R.string.OptionD, CurrentQuestion.getOptionD());
            String optionE = getString(R.string.OptionE, CurrentQuestion.getOptionE());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rbA.setText(Html.fromHtml(optionA, Html.FROM_HTML_MODE_COMPACT));
                rbB.setText(Html.fromHtml(optionB, Html.FROM_HTML_MODE_COMPACT));
                rbC.setText(Html.fromHtml(optionC, Html.FROM_HTML_MODE_COMPACT));
                rbD.setText(Html.fromHtml(optionD, Html.FROM_HTML_MODE_COMPACT));
                rbE.setText(Html.fromHtml(optionE, Html.FROM_HTML_MODE_COMPACT));
            } else {
                rbA.setText(Html.fromHtml(optionA));
                rbB.setText(Html.fromHtml(optionB));
                rbC.setText(Html.fromHtml(optionC));
                rbD.setText(Html.fromHtml(optionD));
                rbE.setText(Html.fromHtml(optionE));
            }

            restorecheckedstate(questionCount);



            questionNumber = questionCount + 1;

            textViewCount.setText("Question " + (questionNumber) + " of " + questionList.size());



        } else if(checkcourseactivation == 0){
            // Without activation, reaching the limit shows the snackbar even when the list holds
            // five or fewer questions.
            showActivationSneaker(v);
        }
        else {
            Toast.makeText(getContext(),"This is the last question!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The snackbar stays until dismissed, and its action opens Course_Activation without finishing
     * this screen.
     */
    private void showActivationSneaker(View view) {

        snackbar = Snackbar.make(view.getRootView(), mcourse+" App NOT activated. You can not see all question!", Snackbar.LENGTH_INDEFINITE)
                .setAction("ACTIVATE "+mcourse, new View.OnClickListener() {
                    @SuppressLint("ShowToast")
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), Course_Activation.class);
                        getActivity().startActivity(intent);
                    }
                });

        snackbar.show();

    }




    /**
     * Redraws the question at the given position for a jump from outside the navigation buttons.
     * It also replaces questionCount and mcontext, and reads string resources through mcontext.
     */
    private void restorefromindex(int questionCount, Context mcontext, List<Question> questionList) {
        this.questionCount = questionCount;

        this.mcontext = mcontext;

        // This local total, taken from the passed list, shadows the field, so the bound here is
        // the full list size rather than the activation limit.
        int questionTotal = questionList.size();

        if (questionCount < questionTotal) {

            // The picked question becomes CurrentQuestion, so the next answer is scored against it.
            Question currentquestion = CurrentQuestion = questionList.get(questionCount);

            if (currentquestion.getQuestion().endsWith(".html")) {

                webViewQuestion.loadUrl(currentquestion.getQuestion());
                webViewQuestion.setWebViewClient(new WebViewClient());
                webViewQuestion.getSettings().setJavaScriptEnabled(true);

            } else {

                String mimeType = "text/html";
                String encoding = "utf-8";


                String questionText = currentquestion.getQuestion();

                // Change size of font in webview
                String htmlText = "<p style='font-size: 17px;'>" + questionText + "</p>";

                webViewQuestion.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);

            }


            String optionA = mcontext.getString(R.string.OptionA, currentquestion.getOptionA());
            String optionB = mcontext.getString(R.string.OptionB, currentquestion.getOptionB());
            String optionC = mcontext.getString(R.string.OptionC, currentquestion.getOptionC());
            String optionD = mcontext.getString(R.string.OptionD, currentquestion.getOptionD());
            String optionE = mcontext.getString(R.string.OptionE, currentquestion.getOptionE());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rbA.setText(Html.fromHtml(optionA, Html.FROM_HTML_MODE_COMPACT));
                rbB.setText(Html.fromHtml(optionB, Html.FROM_HTML_MODE_COMPACT));
                rbC.setText(Html.fromHtml(optionC, Html.FROM_HTML_MODE_COMPACT));
                rbD.setText(Html.fromHtml(optionD, Html.FROM_HTML_MODE_COMPACT));
                rbE.setText(Html.fromHtml(optionE, Html.FROM_HTML_MODE_COMPACT));
            } else {
                rbA.setText(Html.fromHtml(optionA));
                rbB.setText(Html.fromHtml(optionB));
                rbC.setText(Html.fromHtml(optionC));
                rbD.setText(Html.fromHtml(optionD));
                rbE.setText(Html.fromHtml(optionE));
            }

            restorecheckedstate(questionCount);

            textViewCount.setText("Question " + (questionCount+1) + " of " + questionTotal);
        } else {
            // Reached when the position is at or past the end of the list; nothing is redrawn.
            Toast.makeText(mcontext, "Last Question", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only stores the position and the list; nothing is redrawn until a navigation method runs.
     */
    @Override
    public void sendToCBTFrag(int position, List<Question> questionList) {
        this.questionCount = position;
        this.questionList = questionList;
    }

    /**
     * Draws the question at questionCount once loading ends, empties the score maps and starts the
     * timer.
     */
    private void ShowfirstQuestions() {
        if (questionCount < questionTotal) {

            // The countdown starts from the full duration here, unless a recreated fragment kept
            // the time it had left. StartCountDown below runs even when there are no questions to
            // show.
            if (timeLeftInMillis == 0) {
                timeLeftInMillis = COUNTDOWN_IN_MILLIS;
            }

            CurrentQuestion = questionList.get(questionCount);

            rbGroup.clearCheck();

            // correct and wrong are emptied here, but attempted is kept.
            correct.clear();
            wrong.clear();

            if (CurrentQuestion.getQuestion().endsWith(".html")) {

                webViewQuestion.loadUrl(CurrentQuestion.getQuestion());
                webViewQuestion.setWebViewClient(new WebViewClient());
                webViewQuestion.getSettings().setJavaScriptEnabled(true);

            } else {

                String mimeType = "text/html";
                String encoding = "utf-8";

                String questionText = CurrentQuestion.getQuestion();

                // Change size of font in webview
                String htmlText = "<p style='font-size: 17px;'>" + questionText + "</p>";

                webViewQuestion.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);

            }


            String optionA = getString(R.string.OptionA, CurrentQuestion.getOptionA());
            String optionB = getString(R.string.OptionB, CurrentQuestion.getOptionB());
            String optionC = getString(R.string.OptionC, CurrentQuestion.getOptionC());
            String optionD = getString(R.string.OptionD, CurrentQuestion.getOptionD());
            String optionE = getString(R.string.OptionE, CurrentQuestion.getOptionE());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rbA.setText(Html.fromHtml(optionA, Html.FROM_HTML_MODE_COMPACT));
                rbB.setText(Html.fromHtml(optionB, Html.FROM_HTML_MODE_COMPACT));
                rbC.setText(Html.fromHtml(optionC, Html.FROM_HTML_MODE_COMPACT));
                rbD.setText(Html.fromHtml(optionD, Html.FROM_HTML_MODE_COMPACT));
                rbE.setText(Html.fromHtml(optionE, Html.FROM_HTML_MODE_COMPACT));

            } else {
                rbA.setText(Html.fromHtml(optionA));
                rbB.setText(Html.fromHtml(optionB));
                rbC.setText(Html.fromHtml(optionC));
                rbD.setText(Html.fromHtml(optionD));
                rbE.setText(Html.fromHtml(optionE));
            }

            // Empty options are hidden, the divider line with E, as for each later question; an
            // option hidden here shows again where the next question has it.
            restorecheckedstate(questionCount);





        }

        StartCountDown();

        questionNumber = questionCount + 1;

        textViewCount.setText("Question " + (questionNumber) + " of " + questionList.size());

    }

    /**
     * clearCheck runs first so the previous question's selection never carries over. setChecked
     * does not fire the buttons' OnClickListeners, so restoring a choice does not save it again.
     * Choices 1..5 map to rbA..rbE, matching SaveAttempted. The options CurrentQuestion has are
     * shown and its empty ones hidden first.
     */
    private void restorecheckedstate(int questionPosition) {
        rbA.setVisibility(CurrentQuestion.getOptionA().isEmpty() ? View.GONE : View.VISIBLE);
        rbB.setVisibility(CurrentQuestion.getOptionB().isEmpty() ? View.GONE : View.VISIBLE);
        rbC.setVisibility(CurrentQuestion.getOptionC().isEmpty() ? View.GONE : View.VISIBLE);
        rbD.setVisibility(CurrentQuestion.getOptionD().isEmpty() ? View.GONE : View.VISIBLE);
        rbE.setVisibility(CurrentQuestion.getOptionE().isEmpty() ? View.GONE : View.VISIBLE);
        line.setVisibility(CurrentQuestion.getOptionE().isEmpty() ? View.GONE : View.VISIBLE);
        rbGroup.clearCheck();
        // Only positions answered before have an entry; for any other position every button stays
        // cleared.
        if (attempted.containsKey(questionPosition)) {
            Integer choice = attempted.get(questionPosition);
            if (choice != null) {
                switch (choice) {
                    case 1:
                        rbA.setChecked(true);
                        break;
                    case 2:
                        rbB.setChecked(true);
                        break;
                    case 3:
                        rbC.setChecked(true);
                        break;
                    case 4:
                        rbD.setChecked(true);
                        break;
                    case 5:
                        rbE.setChecked(true);
                        break;
                }
            }
        }
    }

    /**
     * Records the checked option for questionPosition in chosenoption and files it under correct
     * or wrong; with no button checked it changes nothing.
     */
    private void SaveAttempted(HashMap<Integer,Integer> chosenoption, int questionPosition) {
        if (rbA.isChecked()|| rbB.isChecked()|| rbC.isChecked()|| rbD.isChecked() || rbE.isChecked())
        {
            // Found in the fragment view v by the group's checked id.
            RadioButton rbChecked = v.findViewById(rbGroup.getCheckedRadioButtonId());

            // the group holds a divider between the buttons, so map the child position back to option 1..5
            int chosenoptionId = rbGroup.indexOfChild(rbChecked)+1;

            // The buttons sit at children 0, 2, 4, 6 and 8, which become 1, 3, 5, 7 and 9 after
            // the +1. Example: rbC is child 4, so 5 becomes 5 - 2 = 3.
            if(chosenoptionId == 3){
                chosenoptionId = chosenoptionId -1;
            }else if(chosenoptionId == 5){
                chosenoptionId = chosenoptionId -2;
            }else if(chosenoptionId == 7){
                chosenoptionId = chosenoptionId -3;
            }else if(chosenoptionId == 9){
                chosenoptionId = chosenoptionId -4;
            }

            // A later pick for the same position overwrites the earlier one, so attempted.size()
            // counts questions answered, not clicks.
            chosenoption.put(questionPosition,chosenoptionId);  // adding the chosen option  with its respective question number to a Map

            // getAnswer is compared with the choice in the same 1..5 numbering.
            if (chosenoptionId == CurrentQuestion.getAnswer()) {
                correct.put(questionPosition,chosenoptionId);  // hashmap to store the correct answers optionId with the question number
                wrong.remove(questionPosition);  // a changed answer is kept in one map only
            } else {
                wrong.put(questionPosition,chosenoptionId);
                correct.remove(questionPosition);
            }
        }



    }

    /**
     * Stops the timer, saves the selection on screen and passes the lists, score maps, answered
     * count and bookmarks to SubmitCBTActivitvy, then closes the host activity. It runs from the
     * submit dialog and from the timer's onFinish.
     */
    private void FinishCBT() {
        countDownTimer.cancel();

        // Reads the checked button for the current question once more before the maps are packed;
        // with nothing checked the maps stay as they are.
        SaveAttempted(attempted, questionCount);

        Intent cbtscore = new Intent(getActivity(), SubmitCBTActivitvy.class);


        Bundle bundle = new Bundle();
        // Type "M" also sends the theory questions; a type other than "M" or "O" sends only the
        // bookmarks.
        if (mtype.equals("M")){
            bundle.putSerializable("questionList", (Serializable) questionList);
            bundle.putSerializable("tquestionList", (Serializable) tquestionlist);
            bundle.putString("course", mcourse);
            bundle.putString("year", myear);
            bundle.putSerializable("correct", correct);
            bundle.putSerializable("wrong", wrong);
            // attempted is sent only as a count.
            bundle.putInt("attempted", attempted.size());
            bundle.putString("type",mtype);
        }else if (mtype.equals("O")){
            bundle.putSerializable("questionList", (Serializable) questionList);
            bundle.putString("course", mcourse);
            bundle.putString("year", myear);
            bundle.putSerializable("correct", correct);
            bundle.putSerializable("wrong", wrong);
            bundle.putInt("attempted", attempted.size());
            bundle.putString("type",mtype);
        }
        bundle.putSerializable("bookmarkquestionList", (Serializable) bookmarkquestionList);

        cbtscore.putExtras(bundle);

        startActivity(cbtscore);

        //Must End this activity here on the finish click

        getActivity().finish();

    }

    /**
     * Counts down from timeLeftInMillis in one-second ticks and stores each remaining value, so a
     * saved state resumes from it; at zero it submits through FinishCBT.
     */
    private void StartCountDown() {

        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                updateCountdownText();
            }

            @Override
            public void onFinish() {
                FinishCBT();
            }
        }.start();

    }

    private void updateCountdownText() {
        // Example: 5,400,000 ms is 5,400 s, giving hours 1, minutes 90 % 60 = 30 and seconds 0,
        // shown as "Time 01:30:00".
        int hours = (int) ((timeLeftInMillis / 1000) / 60 / 60);
        int minutes = (int) ((timeLeftInMillis / 1000) / 60 % 60);
        int seconds = (int) ((timeLeftInMillis / 1000) % 60);
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        textViewTimer.setText("Time " + timeFormatted);

        // The header texts are rewritten on every tick.
        CBTTitleTv.setText("CBT-"+mcourse);
        CBTTopicTv.setText(myear);
        CBTBackArrow.setVisibility(View.VISIBLE);

        // Below 30 seconds the timer turns red; nothing here sets the colour back.
        if (timeLeftInMillis < 30000) {
            textViewTimer.setTextColor(Color.RED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view goes before loading finishes. Cancelling stops the ticks and the timed
        // submit once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Maps a course code to its objective table by exact match, so any other spelling gives
     * "default".
     */
    private String actualtablename(String course) {
        String actualtablename;
        switch (course) {
            case "CSC 201":
                actualtablename = "CSC201OBJ";
                break;
            case "ENG 201":
                actualtablename = "ENG201OBJ";
                break;
            case "GST 201":
                actualtablename = "GST201OBJ";
                break;
            case "ENG 207":
                actualtablename = "ENG207OBJ";
                break;
            case "STA 211":
                actualtablename = "STA211OBJ";
                break;
            default:
                actualtablename = "default";
                break;
        }
        return actualtablename;
    }

    /**
     * Public entry for a jump to a position: stores the context, list and position, then redraws
     * through restorefromindex.
     */
    public void getIndex(int position, Context mcontext, List<Question> questionList) {
        this.mcontext = mcontext;
        this.questionList = questionList;
        this.questionCount = position;

        restorefromindex(questionCount, mcontext, questionList);

    }

    /**
     * Only GST201OBJ has a theory table here; any other name gives "default".
     */
    private String theoryactualtablename(String actualtablename) {

        String theorytablename;
        switch (actualtablename) {
            case "GST201OBJ":
                theorytablename = "GSTTHEORY";
                break;
            default:
                theorytablename = "default";
                break;
        }

        return theorytablename;
    }

    /**
     * Loads the questions in the background. onPreExecute and onPostExecute run on the main thread
     * and lock, then unlock, the screen around the load.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncCaller extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            db = new DbHelper(getActivity());

            Next.setEnabled(false);
            Prev.setEnabled(false);
            Select.setEnabled(false);
            submitbtn.hide();
            cardView.setVisibility(View.GONE);
            pdLoading.setVisibility(View.VISIBLE);

            // Computed here on the main thread, so doInBackground only reads the names.
            actualtablename = actualtablename(mcourse);
            theorytablename = theoryactualtablename(actualtablename(mcourse));

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params)
        {

            // The loaded lists replace the fields directly; with a type other than "M" or "O",
            // questionList stays as it was.
            if(mtype.equals("M")){
                questionList = DbHelper.getInstance(getActivity()).getCBTPastQuestion(actualtablename,mtopic,myear);
                tquestionlist = DbHelper.getInstance(getActivity()).getTheoryPastQuestion(theorytablename,mtopic,myear);
            }else if(mtype.equals("O")){
                questionList = DbHelper.getInstance(getActivity()).getCBTPastQuestion(actualtablename,mtopic,myear);
            }

            if(!questionList.isEmpty()){
                // i is raised inside add, so the values run 1..size. Example: 3 questions add 1,
                // 2, 3.
                for (int i = 0; i < questionList.size();){
                    questionIndex.add(++i);
                }
            }

            // Bookmarks are loaded for every type and sent with the results.
            bookmarkquestionList = DbHelper.getInstance(getActivity()).getAllBookMarksForACourse(mcourse, null);

            return null;
        }


        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            pdLoading.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            Next.setEnabled(true);
            Prev.setEnabled(true);
            Select.setEnabled(true);
            submitbtn.show();

            Next.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            Prev.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            Select.setBackgroundColor(getResources().getColor(R.color.morange));

            if (checkcourseactivation == 0){
                // without activation only the first few questions are shown
                questionTotal = Math.min(5, questionList.size());
            }else {
                questionTotal = questionList.size();
            }

            // ShowfirstQuestions depends on questionTotal, so it runs after questionTotal is set.
            ShowfirstQuestions();

        }
    }


}
