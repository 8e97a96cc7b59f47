/*
 * Draws one card per downloaded message, taking the text from a notification list and the database
 * id and read state from a parallel row list matched by position. Each bind hides the card, fades
 * it in after a short delay, and wires a click that passes the row id, the message's Link and the
 * position to the listener. Rows whose Unread value is not "0" get gray date and description text.
 */
package com.example.futoapp200.Models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.R;

import java.util.List;

public  class messageAdapter extends RecyclerView.Adapter<messageAdapter.MyViewHolder> {
    /**
     * Drives getItemCount, so MmessageList must be at least as long as this list.
     */
    List<notification> model;
    private Context mcontext;
    private OnItemClickListener mListener;
    /**
     * The delay in milliseconds for the next fade-in. It rises by one per bind and falls by one as
     * each posted fade runs: three quick binds post at 5, 6 and 7 ms, and the counter returns to 5
     * once all three have run.
     */
    int delayAnimate = 5;
    private List<notification_row_model> MmessageList;

    public messageAdapter() {
    }

    public messageAdapter(List<notification> model, List<notification_row_model> mmessageList, Context mcontext) {
        this.model = model;
        this.mcontext = mcontext;
        MmessageList = mmessageList;
    }

    public interface OnItemClickListener{
        void send(View view, int _Id, String Link, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener=listener;
    }

    @NonNull
    @Override
    public messageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row,parent,false);
        return new messageAdapter.MyViewHolder(view, mListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final messageAdapter.MyViewHolder holder, final int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.Title.setText(Html.fromHtml(model.get(position).Title));
        } else {
            holder.Title.setText(Html.fromHtml(model.get(position).Title));
        }

        // The card stays hidden until the delayed fade makes it visible.
        holder.cardView.setVisibility(View.INVISIBLE);
        setAnimation(holder.cardView);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //get clicked content
                String Link =  model.get(position).Link;
                if(mListener != null) {
                    if (position != -1){
                        //Update card
                        mListener.send(holder.cardView, Integer.parseInt(MmessageList.get(position).get_Id()), Link, position);
                    }

                }

            }
        });

        // "0" keeps the default colors, and any other value, including the "1" written after a
        // tap, grays the date and description.
        if(!MmessageList.get(position).getUnread().equals("0")){
            // Precondition: Date must be at least 17 characters, or substring throws
            // StringIndexOutOfBoundsException.
            holder.Date.setText(model.get(position).Date.substring(0,17));
            holder.Description.setText(Html.fromHtml(model.get(position).Description));
            holder.Date.setTextColor(Color.GRAY);
            holder.Description.setTextColor(Color.GRAY);
        }else{
            holder.Description.setText(Html.fromHtml(model.get(position).Description));
            holder.Date.setText(model.get(position).Date.substring(0,17));
        }
    }

    /**
     * Caches the title, description, date and card views of one message_row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{


        private TextView Title, Description, Date;
        private CardView cardView;
        public MyViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            Title = itemView.findViewById(R.id.title);
            Description = itemView.findViewById(R.id.desc);
            Date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes only from the message list.
        return model.size();
    }

    /**
     * new Handler() binds to the calling thread's looper, which is the UI thread during binding,
     * so the fade runs there.
     */
    private void setAnimation(final View viewToAnimate)
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(mcontext, android.R.anim.fade_in);

                if(viewToAnimate != null){
                    viewToAnimate.startAnimation(animation);
                    viewToAnimate.setVisibility(View.VISIBLE);

                }
                delayAnimate--;
            }
        }, delayAnimate);

        delayAnimate++;
    }
}
