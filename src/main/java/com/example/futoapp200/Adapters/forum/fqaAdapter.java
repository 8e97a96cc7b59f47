/*
 * Lists frequently asked questions as cards, taking each question and its answer text from
 * theory_questions_model items. Every bind hides the card and posts a slide-in animation,
 * staggered through a shared delay counter, then wires the card's click to an optional listener
 * that receives the card and its current position.
 */
package com.example.futoapp200.Adapters.forum;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.R;

import java.util.List;

public class fqaAdapter extends  RecyclerView.Adapter <fqaAdapter.MyViewHolder> {
    List<theory_questions_model> model;
    private Context mcontext;


    /**
     * Leaves model and mcontext null.
     */
    public fqaAdapter() {
    }

    public fqaAdapter(List<theory_questions_model> model, Context context) {
        this.model = model;
        this.mcontext = context;
    }


    /**
     * This field is read when a card is clicked, not when it is bound, so a listener set after
     * rows already exist still receives clicks.
     */
    private fqaAdapter.OnItemClickListener mListener;


    public interface OnItemClickListener {
        void send(View view, int position);
    }

    public void setOnItemClickListener(fqaAdapter.OnItemClickListener listener){
        mListener = listener;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fqa_row,parent,false);

        return new MyViewHolder(v,mListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.question.setText(model.get(position).getQuestion());
        holder.Answer.setText(model.get(position).getSolution());
        // A recycled card may still be visible from an earlier bind, so it is hidden first and
        // reappears only when its own delayed animation runs.
        holder.cardView.setVisibility(View.INVISIBLE);
        holder.cardView.setVisibility(View.INVISIBLE);


        setAnimation(holder.cardView);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener !=null){
                    // The position is read at click time, so a card moved by later inserts or
                    // removals reports where it is now; when the holder has no position,
                    // NO_POSITION is returned and the click is dropped.
                    int position =holder.getPosition();
                    if(position !=RecyclerView.NO_POSITION){
                        mListener.send(holder.cardView, position);
                    }
                }
            }
        });

    }



    @Override
    public int getItemCount() {


        return model.size();


    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView Answer,question;
        private CardView cardView;

        public MyViewHolder(View view, OnItemClickListener listener ) {
            super(view);


            Answer=view.findViewById(R.id.content);
            question=view.findViewById(R.id.course_code);
            cardView=view.findViewById(R.id.cardview);



        }
    }

    /**
     * Posts to the Handler of the thread that calls it, after a delay that grows by 5 ms per card
     * still waiting. Of rows bound together the first waits 5 ms, the second 10 ms and the 100th 500 ms.
     */
    private void setAnimation(View viewToAnimate) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Loads the platform slide_in_left animation and then makes the card visible; the
                // null check skips a card view that was not found in the row layout.
                Animation animation = AnimationUtils.loadAnimation(mcontext, android.R.anim.slide_in_left);
                if (viewToAnimate != null) {
                    viewToAnimate.startAnimation(animation);
                    viewToAnimate.setVisibility(View.VISIBLE);
                }
                delayAnimate -= 5;
            }
        }, delayAnimate);
        delayAnimate += 5;
    }

    /**
     * Shared by every bind; each shown card gives its 5 ms back, so rows bound later while scrolling do not wait longer.
     */
    int delayAnimate = 5;


}
