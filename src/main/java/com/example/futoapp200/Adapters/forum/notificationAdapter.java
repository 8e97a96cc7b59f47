/*
 * Binds NotificationModel items into cards showing title, body and a formatted timestamp, and
 * forwards card taps to an optional listener. Each bind hides its card and schedules the card's
 * appearance on a Handler for the binding thread, so the delays of many binds add up while their
 * runnables are still pending. Clicks report the holder's position at tap time, not at bind time.
 */
package com.example.futoapp200.Adapters.forum;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.R;
import com.example.futoapp200.notification.NotificationModel;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Notification rows with title, body and time. Each card slides in after a delay that grows with
 * every card still waiting to be shown.
 */
public class notificationAdapter extends RecyclerView.Adapter<notificationAdapter.MyViewHolder> {
    /**
     * Starting delay in milliseconds. It rises by 250 with each bind and falls by 250 as each card is shown.
     */
    int delayAnimate =250;
    List<NotificationModel> model;
    private Context mcontext;


    /**
     * Leaves model and mcontext null.
     */
    public notificationAdapter() {
    }

    public notificationAdapter(List<NotificationModel> model, Context context) {
        this.model = model;
        this.mcontext = context;
    }


    /**
     * This field is read inside each click handler, so setOnItemClickListener may be called either
     * before or after rows are bound.
     */
    private OnItemClickListener mListener;


    public interface OnItemClickListener {
        void send(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row,parent,false);

        return new MyViewHolder(v,mListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.question.setText(model.get(position).getmTitle());
        holder.Answer.setText(model.get(position).getmBody());



        // The timestamp must be a decimal string of milliseconds since the epoch, because
        // Long.parseLong throws NumberFormatException on anything else, including null; the
        // pattern uses a 12-hour clock and puts a colon before the AM/PM marker, as in 03:05:PM.
        String timeStamp=model.get(position).getmTimeStamp();
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(Long.parseLong(timeStamp));
        String time= DateFormat.format("dd/MM/yyyy hh:mm:aa",calendar).toString();
        holder.Time.setText(time);






        // The card is hidden on every bind so that a recycled card that was already shown waits
        // for its own delayed animation before reappearing.
        holder.cardView.setVisibility(View.INVISIBLE);
        holder.cardView.setVisibility(View.INVISIBLE);


        setAnimation(holder.cardView);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener !=null){
                    // NO_POSITION means the holder currently has no adapter position, so the tap
                    // is ignored instead of being sent with an invalid index.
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
        private TextView Answer,question, Time;
        private CardView cardView;

        public MyViewHolder(View view, OnItemClickListener listener ) {
            super(view);


            Answer=view.findViewById(R.id.content);
            question=view.findViewById(R.id.course_code);
            Time=view.findViewById(R.id.time);
            cardView=view.findViewById(R.id.cardview);




        }
    }

    /**
     * Of rows bound together, the first appears after 250 ms, the second after 500 ms and the tenth
     * after 2500 ms; a row bound once the others are shown appears after 250 ms.
     */
    private void setAnimation(View viewToAnimate) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the Handler's thread once the delay has passed; the card becomes visible
                // right after its animation starts, and the counter is lowered even when the view
                // is null.
                Animation animation = AnimationUtils.loadAnimation(mcontext, android.R.anim.slide_in_left);
                if (viewToAnimate != null) {
                    viewToAnimate.startAnimation(animation);
                    viewToAnimate.setVisibility(View.VISIBLE);
                }
                delayAnimate -= 250;
            }
        }, delayAnimate);
        delayAnimate += 250;
    }



}
