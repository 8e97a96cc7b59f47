/*
 * Shows personal notes as rows with description, title and formatted time, and narrows them by
 * title through a Filter. The list passed to the first constructor is the one displayed and is
 * edited in place, while the copy taken at construction is what every search reads, so that copy
 * decides which notes an emptied query restores. Tapping a row's description opens a dialog for
 * that note along with the course list. Firebase handles are fetched again whenever a row view is
 * created.
 */
package com.example.futoapp200.Adapters.forum;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.PersonalNote.AddNoteDialogFragment;
import com.example.futoapp200.Models.PersonalNoteModel;
import com.example.futoapp200.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PersonalNoteAdapter extends RecyclerView.Adapter<PersonalNoteAdapter.MyViewHolder> implements Filterable {

    List<PersonalNoteModel> model;
    List<PersonalNoteModel> allNotes;
    List<String> personalCourseList;
    private Context mcontext;
    FragmentManager fragmentManager;
    //firebase
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private FirebaseDatabase firebaseDatabase;


    /**
     * allNotes is copied from model here and never refreshed, so notes added to model afterwards
     * never appear in a search result or when the query is emptied.
     */
    public PersonalNoteAdapter(List<PersonalNoteModel> model, List<String> personalCourseList, Context mcontext,FragmentManager fragmentManager) {
        this.model = model;
        this.mcontext = mcontext;
        this.personalCourseList=personalCourseList;
        allNotes= new ArrayList<>(model);
        this.fragmentManager=fragmentManager;
    }

    /**
     * Leaves allNotes and fragmentManager unset.
     */
    public PersonalNoteAdapter(List<PersonalNoteModel> model, Context mcontext, List<String> personalCourseList) {
        this.model = model;
        this.mcontext = mcontext;
        this.personalCourseList=personalCourseList;


    }


    @Override
    public Filter getFilter() {
        return titleFilter;
    }
    /**
     * android.widget.Filter runs performFiltering off the main thread and publishResults on it, so
     * the first only reads allNotes and only the second touches model and the adapter.
     */
    private Filter titleFilter= new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<PersonalNoteModel> filteredlist= new ArrayList<>();
            // A null or empty query returns the whole snapshot, which is how clearing the search
            // box restores the full list.
            if(charSequence == null || charSequence.length() == 0){
                filteredlist.addAll(allNotes);


            }else{
                // The query is lowercased and trimmed, so " Phy " matches a title such as "Physics
                // Revision"; the test is a substring match anywhere in the title, not a prefix
                // match.
                String filter= charSequence.toString().toLowerCase().trim();
                // Searches the snapshot, not the list shown, which publishResults replaces with
                // each result, so a shorter query brings notes back.
                for(PersonalNoteModel item:allNotes){
                    if(item.getNoteTitle().toLowerCase().contains(filter)){
                        filteredlist.add(item);
                    }

                }
            }

            FilterResults filterResults= new FilterResults();
            filterResults.values=filteredlist;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Clears and refills the same list object instead of assigning a new one, so the
            // caller's list changes too; notifyDataSetChanged then redraws every row.
            model.clear();
            model.addAll((List) filterResults.values);
            notifyDataSetChanged();


        }
    };

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The Firebase handles below are looked up again for every row view that is inflated.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.p_note_row,parent,false);
        //init firebase
        firebaseAuth=FirebaseAuth.getInstance();
        firebaseUser=firebaseAuth.getCurrentUser();
        firebaseDatabase=FirebaseDatabase.getInstance();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.content.setText(model.get(position).getNoteDescription());
        if(model.get(position).getNoteTitle()==null){
            holder.coursecode.setText(model.get(position).getNoteTitle());
        }else{
            holder.coursecode.setText(model.get(position).getNoteTitle());
        }


        // getDateTime must print as a whole number of milliseconds since the epoch, because
        // Long.parseLong throws NumberFormatException for anything else; the pattern gives
        // day/month/year followed by a 12-hour time with AM or PM, such as 03:05 PM.
        String time= model.get(position).getDateTime().toString();
        Calendar calendar= Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(Long.parseLong(time));
        String  timeDate= DateFormat.format("dd/MM/yyyy hh:mm aa",calendar)
                .toString();
        holder.time.setText(timeDate);







        holder.pmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The cast requires the row to sit inside an AppCompatActivity; the transaction is added
        // to the back stack so that Back closes the dialog.
        holder.content.setOnClickListener(view -> {
                    FragmentTransaction ft = ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack(null);
            AddNoteDialogFragment dialogFragment=AddNoteDialogFragment.newInstance(model.get(position), personalCourseList);
            dialogFragment.show(ft, "dialog");




                }
                );




    }






    @Override
    public int getItemCount() {
        return model.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView content, coursecode, time;
        private ImageButton pmore;


        public MyViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
            coursecode = view.findViewById(R.id.course_code);
            time = view.findViewById(R.id.time);
            pmore = view.findViewById(R.id.pmorebtn);

        }
    }
}
