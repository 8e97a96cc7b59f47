/*
 * Builds the review rows for a list of answered questions. Each row shows the question text, up to
 * five HTML-formatted options with the empty ones hidden, the topic and a bookmark toggle. The
 * correct option is always coloured green. For the "cbt" source the row also marks the user's
 * choice, read from the correct and wrong maps, as right, wrong or skipped. Tapping the
 * show-solution label opens ShowSolutionFragment with the same lists, maps and the tapped
 * position. onBindViewHolder must assign the shared CurrentQuestion field before it calls the
 * colouring and bookmark helpers, because they read that field.
 */
package com.example.futoapp200.Activities.PastQuestion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.Bookmark.BookMarks;
import com.example.futoapp200.Activities.CBT.ShowSolutionFragment;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;

public class SolutionAdapter extends RecyclerView.Adapter<SolutionAdapter.MyHolder> {

    Context mcontext;
    List<Question> questionList;
    List<Question> bookmarkquestionList;
    List<test_model> questionListtest;
    /**
     * Both maps are keyed by adapter position, and each value is the chosen option number, where 1
     * to 5 stand for A to E.
     */
    HashMap<Integer,Integer> correct,wrong;
    /**
     * Reassigned at the start of each bind. ChangeWrongAnswerColor, ChangeCorrectColor and
     * setBookmark read it instead of taking the question as a parameter.
     */
    Question CurrentQuestion;
    /**
     * Selects the status logic in onBindViewHolder: "pastquestion", "test" or "cbt". Any other
     * value skips all answer colouring.
     */
    String from;
    int SelectedAnswerNo;
    private Snackbar snackbar;
    String course,year;

    public SolutionAdapter (String course, Context mcontext, List<Question> questionList, List<Question> bookmarkquestionList, List<test_model> questionListtest, HashMap<Integer, Integer> correct, HashMap<Integer, Integer> wrong, String from, String year ){
        this.mcontext =mcontext;
        this.questionList = questionList;
        this.bookmarkquestionList = bookmarkquestionList;
        this.questionListtest = questionListtest;
        this.correct = correct;
        this.wrong = wrong;
        this.from = from;
        this.course = course;
        this.year = year;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(mcontext).inflate(R.layout.solution_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // The lambda captures the bind-time position, and it looks up the question's type only
        // when the label is clicked.
        holder.ShowSolution.setOnClickListener(v -> {

            // The row's context must be an AppCompatActivity, otherwise this cast throws.
            AppCompatActivity activity = (AppCompatActivity) v.getContext();
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // Adding the transaction to the back stack lets the back button pop the shown
            // fragment.
            ft.addToBackStack(null);

                ShowSolutionFragment.newInstance(course, questionList, bookmarkquestionList, null, questionListtest, position, correct, wrong,questionList.get(position).getType(), from, year)
                        .show(ft, "ShowSolution");
        });

      CurrentQuestion = questionList.get(position);

        // Text not ending in ".html" is treated as markup and given a 1-based number; for example,
        // position 2 yields "(3) " followed by the question.
        if(!CurrentQuestion.getQuestion().endsWith(".html")) {
            String data ="("+(position+1)+")"+" "+CurrentQuestion.getQuestion();
            holder.questionTv.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
        else
        {
            // Otherwise the question text is a URL, loaded into the second WebView. The plain
            // WebViewClient keeps link navigation inside that view rather than handing it to
            // another app.
            holder.webView.loadUrl(CurrentQuestion.getQuestion());
            holder.webView.setWebViewClient(new WebViewClient());
            holder.webView.getSettings().setJavaScriptEnabled(true);

        }

        //LogicFor Option Visibility
        //Remove The Options That Should Not Be There

        if(CurrentQuestion.getOptionA().isEmpty()) {

            // An option is only ever hidden here, never made visible again. getItemViewType keeps
            // a holder tied to its own position, so this hiding does not carry over to other rows.
            holder.OptionA.setVisibility(View.GONE);
        }
        if(CurrentQuestion.getOptionB().isEmpty()){

            holder.OptionB.setVisibility(View.GONE);
        }
        if(CurrentQuestion.getOptionC().isEmpty()){

            holder.OptionC.setVisibility(View.GONE);
        }
        if(CurrentQuestion.getOptionD().isEmpty()){

            holder.OptionD.setVisibility(View.GONE);
        }
        if(CurrentQuestion.getOptionE().isEmpty()){

            holder.OptionE.setVisibility(View.GONE);
        }

        holder.topic.setText(CurrentQuestion.getTopic());

        //Logic for The Status. Wrong,Skipped,Correct

        switch (from)
        {
            // "pastquestion" and "test" only highlight the correct answer.
            case "pastquestion":
                ChangeCorrectColor(holder);
                break;

            case "test":
                ChangeCorrectColor(holder);
                break;

            case "cbt":
                // The user's result is drawn first and the correct option is painted green
                // afterwards. If both refer to the same option, green wins.
                ChangeWrongAnswerColor(holder, correct, wrong, position);
                ChangeCorrectColor(holder);
                break;
        }


        // Each option is inserted into its R.string format and then rendered with Html.fromHtml.
        // Empty options are still formatted, but their views were hidden above.
        String OptionA = mcontext.getString(R.string.OptionA, CurrentQuestion.getOptionA());
        String OptionB = mcontext.getString(R.string.OptionB, CurrentQuestion.getOptionB());
        String OptionC = mcontext.getString(R.string.OptionC, CurrentQuestion.getOptionC());
        String OptionD = mcontext.getString(R.string.OptionD, CurrentQuestion.getOptionD());
        String OptionE = mcontext.getString(R.string.OptionE, CurrentQuestion.getOptionE());

        holder.OptionA.setText(Html.fromHtml(OptionA));
        holder.OptionB.setText(Html.fromHtml(OptionB));
        holder.OptionC.setText(Html.fromHtml(OptionC));
        holder.OptionD.setText(Html.fromHtml(OptionD));
        holder.OptionE.setText(Html.fromHtml(OptionE));


        // Turns the icon green for a bookmarked question; a count of zero or less leaves the icons
        // as they are.
        setBookmark(holder);

        // These two listeners only swap which icon is visible; no list, question or stored
        // bookmark is changed here.
        holder.GrayBookMark.setOnClickListener(v -> {

            markGreen(holder);

        });

        holder.GreenBookMark.setOnClickListener(v -> {

            markGray(holder);

        });

    }

    /**
     * An answered position is in either the correct map or the wrong map. A position present in
     * neither is shown as skipped.
     */
    private void ChangeWrongAnswerColor(MyHolder holder,HashMap<Integer,Integer> correct, HashMap<Integer,Integer> wrong,int position) {

        //Mark selected Answer as right
        if(correct.containsKey(position)) {
            // Unboxes the chosen option for this position. If that choice differs from the answer,
            // none of the three status labels is touched.
            SelectedAnswerNo = correct.get(position);

            int Answer = CurrentQuestion.getAnswer();

            if (SelectedAnswerNo == Answer) {

                holder.Correct.setVisibility(View.VISIBLE);
                holder.Correct.setTextColor(Color.rgb(90, 176, 42));

                holder.Wrong.setVisibility(View.GONE);
                holder.NoOptionSelected.setVisibility(View.GONE);
            }
        }
        else if(wrong.containsKey(position)){

            //Mark question wrong
            holder.NoOptionSelected.setVisibility(View.GONE);
            holder.Correct.setVisibility(View.GONE);
            holder.Wrong.setVisibility(View.VISIBLE);
            holder.Wrong.setTextColor(Color.rgb(150,3,3));
            // Paints the chosen, wrong option red so it stands apart from the green correct
            // option.
            ChangeWrongColor(holder,wrong.get(position));
            }
        else
        {
            //Mark Question As Skipped
            holder.Wrong.setVisibility(View.GONE);
            holder.Correct.setVisibility(View.GONE);
            holder.NoOptionSelected.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Maps the option number 1 to 5 onto OptionA to OptionE; any other number leaves every option
     * uncoloured.
     */
    private void ChangeWrongColor(MyHolder holder, int Answer){

        switch (Answer){

            case 1:
                holder.OptionA.setTextColor(Color.rgb(150,3,3));
                break;
            case 2:
                holder.OptionB.setTextColor(Color.rgb(150,3,3));
                break;
            case 3:
                holder.OptionC.setTextColor(Color.rgb(150,3,3));
                break;
            case 4:
                holder.OptionD.setTextColor(Color.rgb(150,3,3));
                break;
            case 5:
                holder.OptionE.setTextColor(Color.rgb(150,3,3));
                break;
        }
    }

    /**
     * Uses the same 1-to-5 mapping as ChangeWrongColor, but reads the correct answer from
     * CurrentQuestion.
     */
    private void ChangeCorrectColor(MyHolder holder){

        int Answer = CurrentQuestion.getAnswer();

        switch (Answer){

            case 1:
                holder.OptionA.setTextColor(Color.rgb(90,176,42));
                break;
            case 2:
                holder.OptionB.setTextColor(Color.rgb(90,176,42));
                break;
            case 3:
                holder.OptionC.setTextColor(Color.rgb(90,176,42));
                break;
            case 4:
                holder.OptionD.setTextColor(Color.rgb(90,176,42));
                break;
            case 5:
                holder.OptionE.setTextColor(Color.rgb(90,176,42));
                break;
        }
    }

    /**Bookmark*/
    private void setBookmark(MyHolder holder) {

        // getBookmark is treated as a count, and any positive value means bookmarked.
        if (CurrentQuestion.getBookmark() > 0) {
           markGreen(holder);
        }

    }

    private void markGreen(MyHolder holder) {

        holder.GreenBookMark.setVisibility(View.VISIBLE);
        holder.GrayBookMark.setVisibility(View.GONE);

    }

    private void markGray(MyHolder holder) {

        holder.GreenBookMark.setVisibility(View.GONE);
        holder.GrayBookMark.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {

        // For example, with 12 questions and no activation the count is 5, while with 3 questions
        // it is 3 either way.
        int size;

        // Unless checkforactivation returns 1, only the first 5 items (or fewer) are shown.
        if(MainActivity.checkforactivation(course, mcontext) ==1)
            size = questionList.size();
        else
            size = Math.min(5, questionList.size());

        return size;
    }

    /**Bookmark*/
    private void remove(View view, String msg, MyHolder holder) {

        // Shows a long Snackbar on the root view whose "Remove" action puts the icons back to the
        // gray, unbookmarked state.
        snackbar = Snackbar.make(view.getRootView(), msg, Snackbar.LENGTH_LONG)
                .setAction("Remove", v -> {

                    holder.GreenBookMark.setVisibility(View.GONE);
                    holder.GrayBookMark.setVisibility(View.VISIBLE);
                });
        snackbar.show();

    }

    /**Bookmark*/
    private void addToBookmark(View view, String msg) {

        // Shows a long Snackbar whose "View" action starts the BookMarks activity from the
        // adapter's context.
        snackbar = Snackbar.make(view.getRootView(), msg, Snackbar.LENGTH_LONG)
                .setAction("View", v -> {

                    Intent intent = new Intent(mcontext, BookMarks.class);
                    mcontext.startActivity(intent);
                });
        snackbar.show();

    }

    /**
     * Caches the row's views. questionTv shows inline HTML questions and webView shows URL
     * questions. The status, status1 and status2 labels are the skipped, wrong and correct
     * markers.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        WebView questionTv;
        WebView webView;
        TextView NoOptionSelected,ShowSolution,Wrong,Correct,topic;
        TextView OptionA;
        TextView OptionB;
        TextView OptionC;
        TextView OptionD;
        TextView OptionE;
        TextView GrayBookMark;
        TextView GreenBookMark;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            questionTv = itemView.findViewById(R.id.questionTv);
            webView = itemView.findViewById(R.id.questionWb);
            NoOptionSelected = itemView.findViewById(R.id.status);
            ShowSolution = itemView.findViewById(R.id.show_solution);
            Wrong = itemView.findViewById(R.id.status1);
            Correct = itemView.findViewById(R.id.status2);
            topic = itemView.findViewById(R.id.topic);
            OptionA = itemView.findViewById(R.id.RadioBtn1);
            OptionB = itemView.findViewById(R.id.RadioBtn2);
            OptionC = itemView.findViewById(R.id.RadioBtn3);
            OptionD = itemView.findViewById(R.id.RadioBtn4);
            OptionE = itemView.findViewById(R.id.RadioBtn5);
            GrayBookMark = itemView.findViewById(R.id.GrayBookmarkIcon);
            GreenBookMark = itemView.findViewById(R.id.GreenBookMark);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only rebound to
        // the same position. Visibility and colour changes made during binding are never reset, so
        // this keeps them from leaking into other rows.
        return position;
    }

}
