/*
 * Renders theory questions, reading from one of two lists chosen by the from argument: the
 * test_model list when from is "test", the theory_questions_model list otherwise. Each row shows
 * the topic and the question, either as HTML text or, when the question is a path ending in
 * ".html", as a page in a WebView. When caller is "solution", the row's solution area opens a
 * ShowSolutionFragment at that row's position; otherwise the area is hidden. How many rows are
 * shown depends on an activation check in MainActivity.
 */
package com.example.futoapp200.Adapters.forum;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.CBT.ShowSolutionFragment;
import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.Test.test_model;
import com.example.futoapp200.R;

import java.util.List;

public class TheoryQuestionAdapter extends  RecyclerView.Adapter<TheoryQuestionAdapter.MyHolder> {

    Context mcontext;
    private String mcourse;
    List<theory_questions_model> TqwuestionList;
    List<test_model> TqwuestionListtest;
    List<Question> bookmarkquestionList;
    theory_questions_model theory_questions_model;
    private String caller, from, year;
    test_model theory_questions_modeltest;



    /**
     * Only one of the two question lists is ever read, chosen by from, so the other may be null;
     * caller and from must be non-null because binding and counting call equals on them.
     */
    public TheoryQuestionAdapter(String mcourse, Context mcontext, List < com.example.futoapp200.Models.CBT.theory_questions_model > theory_questions_models, List<Question> bookmarkquestionList, List<test_model> theory_questions_medeltest, String caller, String from, String year) {
        this.mcontext = mcontext;
        this.TqwuestionList = theory_questions_models;
        this.TqwuestionListtest = theory_questions_medeltest;
        this.bookmarkquestionList = bookmarkquestionList;

        this.caller = caller;
        this.from = from;
        this.mcourse = mcourse;
        this.year = year;

    }


  


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.theory_layout_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // from is fixed at construction, so every row of one adapter takes the same branch.
        if(from.equals("test")){
            theory_questions_modeltest = TqwuestionListtest.get(position);

            // Passes the whole test list plus this row's bind-time position, with the theory-list
            // argument left null; the other branch below fills the theory-list argument and leaves
            // the test-list one null.
            if (caller.equals("solution")) {
                holder.solutionview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentTransaction ft = ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                        ft.addToBackStack(null);
                        ShowSolutionFragment.newInstance(mcourse, null, bookmarkquestionList, null, TqwuestionListtest, position,null, null, "T", from,year)
                                .show(ft, "ShowSolutionTheory");
                    }
                });
            } else {
                holder.solutionview.setVisibility(View.GONE);
            }
            // A question ending in ".html" is treated as a URL: the WebView loads it with
            // JavaScript on and the TextView is hidden; any other text is parsed as HTML into the
            // TextView and the WebView is hidden. Both branches set visibility explicitly because
            // a recycled holder may still carry the opposite state.
            if (theory_questions_modeltest.getQuestion().endsWith(".html")) {
                holder.questionWb.loadUrl(theory_questions_modeltest.getQuestion());
                holder.questionWb.setWebViewClient(new WebViewClient());
                holder.questionWb.getSettings().setJavaScriptEnabled(true);
                holder.questionWb.setVisibility(View.VISIBLE);
                holder.QuestionTv.setVisibility(View.GONE);
                holder.TitleTv.setText(Html.fromHtml(theory_questions_modeltest.getTopic()));
            } else {
                holder.QuestionTv.setVisibility(View.VISIBLE);
                holder.QuestionTv.setText(Html.fromHtml(theory_questions_modeltest.getQuestion()));
                holder.TitleTv.setText(Html.fromHtml(theory_questions_modeltest.getTopic()));

                holder.questionWb.setVisibility(View.GONE);
            }

        }else {
            // Same display logic as the test branch, applied to theory_questions_model items.
            theory_questions_model = TqwuestionList.get(position);

            if (caller.equals("solution")) {
                holder.solutionview.setOnClickListener(view -> {
                    FragmentTransaction ft = ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack(null);
                    ShowSolutionFragment.newInstance(mcourse, null, bookmarkquestionList, TqwuestionList, null, position,null, null, "T", from,year)
                            .show(ft, "ShowSolutionTheory");
                });
            } else {
                holder.solutionview.setVisibility(View.GONE);
            }
            if (theory_questions_model.getQuestion().endsWith(".html")) {
                holder.questionWb.loadUrl(theory_questions_model.getQuestion());
                holder.questionWb.setWebViewClient(new WebViewClient());
                holder.questionWb.getSettings().setJavaScriptEnabled(true);
                holder.questionWb.setVisibility(View.VISIBLE);
                holder.QuestionTv.setVisibility(View.GONE);
                holder.TitleTv.setText(Html.fromHtml(theory_questions_model.getTopic()));
            } else {
                holder.QuestionTv.setVisibility(View.VISIBLE);
                holder.QuestionTv.setText(Html.fromHtml(theory_questions_model.getQuestion()));
                holder.TitleTv.setText(Html.fromHtml(theory_questions_model.getTopic()));

                holder.questionWb.setVisibility(View.GONE);
            }

        }





    }

    @Override
    public int getItemCount() {
        // A result of 1 from the activation check shows the full selected list; any other result
        // shows a single row whatever from is, so 20 questions for a course that fails the check
        // give one row.
        if(1== MainActivity.checkforactivation(mcourse, mcontext)){
            if(from.equals("test")){
                return TqwuestionListtest.size();
            }else {
                return TqwuestionList.size();


            }
        }else{

            // When the check fails and from is "test", nothing is returned here and control
            // reaches the final return 1.
            if(from.equals("test")){

            }else {
                return 1;


            }

        }
        return 1;
    }


    //view holder class
    class MyHolder extends RecyclerView.ViewHolder{

        //views

        TextView QuestionTv,TitleTv;
        /**
         * questionWb shows questions stored as .html pages; solutionview is the area that opens
         * the solution when caller is "solution".
         */
        WebView questionWb;
        LinearLayout solutionview;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            //init views
            QuestionTv = itemView.findViewById(R.id.questionTv);
            TitleTv = itemView.findViewById(R.id.topicTv);
            questionWb = itemView.findViewById(R.id.questionWb);
            solutionview = itemView.findViewById(R.id.liner_sln);
        }
    }


}
