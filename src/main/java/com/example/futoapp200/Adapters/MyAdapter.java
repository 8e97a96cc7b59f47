/*
 * Shows the main menu cards (title, description, image) in a RecyclerView and turns a tap on a
 * card's image into navigation chosen by the card's position. Positions 0 to 6 each map to a fixed
 * screen or message. The course lists given to the constructor travel as Serializable extras in
 * one Bundle that the adapter keeps as a field. A tap on any position above 6 does nothing. The
 * test course list is also kept in a static field, so getTestCourses can return it without an
 * adapter instance.
 */
package com.example.futoapp200.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.futoapp200.Activities.CBT.SelectContentActivityCBT;
import com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestion;
import com.example.futoapp200.Activities.PersonalNote.PersonalNoteActivity;
import com.example.futoapp200.Activities.SelectContentActivityLectureNote;
import com.example.futoapp200.Activities.TestQuestion.SelectContentActivityTestPastQuestion;
import com.example.futoapp200.GpCalculator.GpCalculatorActivity;
import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.main_model;
import com.example.futoapp200.Models.spinner_select_course_model;
import com.example.futoapp200.R;
import com.facebook.FacebookSdk;

import java.io.Serializable;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>{
    /**
     * The order of the cards matters, because each card's position, not its content, picks where a
     * tap leads.
     */
    private List<main_model> array;
    private Context mcontext;
    /**
     * Static, so every instance shares it and each constructor call replaces it; getTestCourses
     * returns whatever the latest full constructor stored.
     */
    private static List<spinner_select_course_model> mTestcourselist;
    private List<Question> bookmarkquestionList;
    private List<spinner_select_course_model> mcourselist;
    private List<String> PersonalNoteCourseList;
    /**
     * One Bundle serves every tap, so its keys build up. If position 0 is tapped and then position
     * 1, the second intent also carries PersonalNoteCourseList.
     */
    Bundle bundle= new Bundle();


    public MyAdapter(){}

    public MyAdapter(List<main_model> array, Context mcontext, List<spinner_select_course_model> mcourselist, List<Question> bookmarkquestionList, List<spinner_select_course_model> mTestcourselist, List<String> personalNoteCourseList) {
        this.array = array;
        this.mcontext = mcontext;
        this.bookmarkquestionList = bookmarkquestionList;
        this.mcourselist = mcourselist;
        this.mTestcourselist = mTestcourselist;
        this.PersonalNoteCourseList = personalNoteCourseList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.activity_main_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(array.get(position).title);
        holder.description.setText(array.get(position).description);
        holder.image.setImageResource(array.get(position).image);
        // Glide reloads the same drawable id over the image just set. It center-crops it, caches
        // it, and thumbnail(0.9f) first shows a copy at 90% size.
        Glide.with(mcontext).load(array.get(position).image).thumbnail(0.9f).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().into(holder.image);
        // The listener captures the position at bind time and uses it as the destination key.
        holder.image.setOnClickListener(new View.OnClickListener() {
            Intent intent;
            @Override
            public void onClick(View v) {
                if (position == 0 ) {
                    // this activity is for lecture notes
                    intent= new Intent(mcontext, SelectContentActivityLectureNote.class);
                    // The casts require the concrete lists, and their elements, to be
                    // Serializable; otherwise ClassCastException or a serialization failure
                    // follows.
                    bundle.putSerializable("CourseList", (Serializable) mcourselist);
                    bundle.putSerializable("PersonalNoteCourseList", (Serializable) PersonalNoteCourseList);
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);
                }else if(position == 1 ){
                    intent= new Intent(mcontext, SelectContentActivityPastQuestion.class);
                    bundle.putSerializable("CourseList", (Serializable) mcourselist);
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);
                }else if(position == 2 ){
                    intent= new Intent(mcontext, SelectContentActivityCBT.class);
                    bundle.putSerializable("CourseList", (Serializable) mcourselist);
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);
                }else if(position == 3 ){
                    // Position 3 opens nothing and only shows a long toast.
                    Toast.makeText(FacebookSdk.getApplicationContext(), "MANUAL SOLUTIONS ARE NOT YET AVAILABLE. YOU WILL BE NOTIFIED WHEN IT IS READY!", Toast.LENGTH_LONG).show();
                }else if(position == 4 ){
                    intent= new Intent(mcontext, SelectContentActivityTestPastQuestion.class);
                    // Position 4 sends the test course list under the same "CourseList" key the
                    // other screens read.
                    bundle.putSerializable("CourseList", (Serializable) mTestcourselist);
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);

                }else if(position == 5 ){
                    intent= new Intent(mcontext, PersonalNoteActivity.class);
                    bundle.putSerializable("PersonalNoteCourseList", (Serializable) PersonalNoteCourseList);
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);

                }else if(position == 6 ){
                    // Position 6 adds no extras to its intent.
                    intent= new Intent(mcontext, GpCalculatorActivity.class);
                    mcontext.startActivity(intent);

                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return array.size();
    }

    public static List<spinner_select_course_model> getTestCourses()
    {
        // Stays null until an adapter is built with the full constructor; the no-argument
        // constructor does not set it.
        return mTestcourselist;
    }

    /**
     * Holds the three views found once per inflated item, so binding does not search the layout
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private  TextView description;
        private ImageButton image;


        public MyViewHolder(View itemView) {
            super(itemView);

            //items
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.imageButton);
        }
    }

}
