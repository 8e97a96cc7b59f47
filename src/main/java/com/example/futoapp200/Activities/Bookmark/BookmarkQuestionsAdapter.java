/*
 * Binds each bookmarked question to a solution card: the question as inline HTML or a loaded page,
 * the topic, up to five options with the empty ones hidden, and the correct option tinted green.
 * The CurrentQuestion field is shared by onBindViewHolder and ChangeCorrectColor, so the colour
 * step must run after the field is set for the same position. Tapping the show-solution view opens
 * FullScreen with the whole list and the tapped position. getItemViewType returns the position, so
 * each row has its own view type and a holder is reused only for the row it was built for.
 */
package com.example.futoapp200.Activities.Bookmark;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.CBT.FullScreen;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.R;

import java.io.Serializable;
import java.util.List;

public class BookmarkQuestionsAdapter extends RecyclerView.Adapter<BookmarkQuestionsAdapter.MyHolder> {
    Context mcontext;
    List<Question> questionList;
    Question CurrentQuestion;
    String course;
    public BookmarkQuestionsAdapter( Context mcontext, List<Question> questionList, String course) {
        this.mcontext = mcontext;
        this.questionList = questionList;
        this.course = course;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.solution_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        holder.ShowSolution.setOnClickListener(view -> {
            // The lambda captures this bind's position, so the intent carries the index of the row
            // that was tapped.
            GotoFullScreenForBookmark(questionList,position);
        });
        CurrentQuestion= questionList.get(position);

        // A question string ending in ".html" is loaded as a URL into the second WebView. Any
        // other string is rendered as HTML in questionTv with a 1-based number, so position 0
        // becomes "(1) " followed by the text.
        if (!CurrentQuestion.getQuestion().endsWith(".html")){
            holder.questionTv.loadDataWithBaseURL(null, "("+(position+1)+") "+ CurrentQuestion.getQuestion(), "text/html", "utf-8", null);
        }else{
            holder.webView.loadUrl(CurrentQuestion.getQuestion());
            holder.webView.setWebViewClient(new WebViewClient());
            holder.webView.getSettings().setJavaScriptEnabled(true);
        }
        // An empty option A hides the whole container holding the five option views; the checks
        // below hide each empty option on its own. Views are never set back to VISIBLE, which
        // works because holders are not shared between positions.
        if (CurrentQuestion.getOptionA().isEmpty()){
            holder.radioGroup.setVisibility(View.GONE);
        }
        if (CurrentQuestion.getOptionA().isEmpty()){
            holder.OptionA.setVisibility(View.GONE);
        }
        if (CurrentQuestion.getOptionB().isEmpty()){
            holder.OptionB.setVisibility(View.GONE);
        }
        if (CurrentQuestion.getOptionC().isEmpty()){
            holder.OptionC.setVisibility(View.GONE);
        }
        if (CurrentQuestion.getOptionD().isEmpty()){
            holder.OptionD.setVisibility(View.GONE);
        }
        if (CurrentQuestion.getOptionE().isEmpty()){
            holder.OptionE.setVisibility(View.GONE);
        }
        holder.topic.setText(CurrentQuestion.getTopic());

        // Each option text is put into its format string resource, then parsed with Html.fromHtml
        // so markup in the stored options is rendered.
        String optionAText=mcontext.getString(R.string.OptionA,CurrentQuestion.getOptionA());
        String optionBText= mcontext.getString(R.string.OptionB,CurrentQuestion.getOptionB());
        String optionCText=mcontext.getString(R.string.OptionC,CurrentQuestion.getOptionC());
        String optionDText= mcontext.getString(R.string.OptionD,CurrentQuestion.getOptionD());
        String optionEText=mcontext.getString(R.string.OptionE,CurrentQuestion.getOptionE());

        holder.OptionA.setText(Html.fromHtml(optionAText));
        holder.OptionB.setText(Html.fromHtml(optionBText));
        holder.OptionC.setText(Html.fromHtml(optionCText));
        holder.OptionD.setText(Html.fromHtml(optionDText));
        holder.OptionE.setText(Html.fromHtml(optionEText));
        //change the color of the correct option
        ChangeCorrectColor(holder);
    }

    /**
     * Answer values 1 to 5 map to options A to E; any other value leaves every option in its
     * default colour.
     */
    private void ChangeCorrectColor(MyHolder holder){
        switch (CurrentQuestion.getAnswer()) {
            case 1:
                holder.OptionA.setTextColor(Color.rgb(90, 176, 42));
                break;
            case 2:
                holder.OptionB.setTextColor(Color.rgb(90, 176, 42));
                break;
            case 3:
                holder.OptionC.setTextColor(Color.rgb(90, 176, 42));
                break;
            case 4:
                holder.OptionD.setTextColor(Color.rgb(90, 176, 42));
                break;
            case 5:
                holder.OptionE.setTextColor(Color.rgb(90, 176, 42));
                break;
        }
    }

    /**
     * The course sent comes from the tapped question itself, not from the adapter's course field.
     * The list goes into the bundle as a Serializable, so its implementation must be serializable.
     */
    private void GotoFullScreenForBookmark (List<Question> questions,int position){
        Intent intent= new Intent(mcontext, FullScreen.class);
        Bundle bundle= new Bundle();
        bundle.putString("from","bookmark");
        bundle.putInt("position",position);
        bundle.putString("course",questions.get(position).getCourse());
        bundle.putSerializable("questionList",(Serializable) questions);
        intent.putExtras(bundle);
        mcontext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class MyHolder extends RecyclerView.ViewHolder{
        WebView questionTv, webView;
        TextView ShowSolution,topic;
        LinearLayout radioGroup;
        TextView OptionA,OptionB,OptionC,OptionD,OptionE;
        public MyHolder(View v) {
            super(v);
            questionTv= v.findViewById(R.id.questionTv);
            webView= v.findViewById(R.id.questionWb);
            ShowSolution= v.findViewById(R.id.show_solution);
            topic= v.findViewById(R.id.topic);

            radioGroup= v.findViewById(R.id.radiogroup);
            OptionA= v.findViewById(R.id.RadioBtn1);
            OptionB= v.findViewById(R.id.RadioBtn2);
            OptionC= v.findViewById(R.id.RadioBtn3);
            OptionD= v.findViewById(R.id.RadioBtn4);
            OptionE= v.findViewById(R.id.RadioBtn5);
        }
    }
}
