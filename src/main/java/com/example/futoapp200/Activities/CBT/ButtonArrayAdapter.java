/*
 * Fills a grid of numbered buttons, one per entry in questionIndex, and colours each one by state.
 * A button keeps the default text colour, turns green when the attempted map has its position as a
 * key, and turns red for the current position. Taps are passed with the holder's adapter position
 * to the ButtonClickListener set through setOnItemClickListener, so that setter must be called
 * before any button can be tapped.
 */
package com.example.futoapp200.Activities.CBT;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.R;

import java.util.HashMap;
import java.util.List;

public class ButtonArrayAdapter extends RecyclerView.Adapter<ButtonArrayAdapter.MyHolder> {
    Context mcontext;
    List<Integer> questionIndex;
    int currentquestion;
    HashMap<Integer,Integer> attempted;
    public ButtonArrayAdapter( Context mcontext, List<Integer> questionIndex, int currentquestion, HashMap<Integer,Integer> attempted) {
        this.mcontext = mcontext;
        this.questionIndex = questionIndex;
        this.currentquestion = currentquestion;
        this.attempted = attempted;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.button_array_item,parent,false);
        return new MyHolder(view);
    }
     @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
         int index= questionIndex.get(position);
         // Concatenating with "" turns the int into text; passing the int alone to setText would
         // be read as a string resource id.
         holder.button.setText(""+index);
         // A recycled holder may still carry another position's colour, so start from the default.
         holder.button.setTextColor(holder.defaultColors);
         // attempted is keyed by adapter position, not by the label taken from questionIndex.
         if (attempted.containsKey(position)){
             holder.button.setTextColor(Color.GREEN);
         }
         // Red is applied last, so a question that is both attempted and current shows red.
         if (position==currentquestion){
             holder.button.setTextColor(Color.RED);
         }
     }

    @Override
    public int getItemCount() {
        return questionIndex.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button button;
        ColorStateList defaultColors;
        public MyHolder(View v) {
            super(v);
            button= v.findViewById(R.id.button5);
            // Captured before any colour change, so each bind can restore the layout's own text
            // colours.
            defaultColors = button.getTextColors();
            button.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            clickListener.onItemClick(getAdapterPosition(),itemView);
        }

    }
    public interface ButtonClickListener {
        void onItemClick(int position,View v);
    }

    /**
     * Each adapter keeps its own listener, so a dismissed sheet is not held after it is gone.
     */
    private ButtonClickListener clickListener;
    public void setOnItemClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
