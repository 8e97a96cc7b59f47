/*
 * Lists the signed-in user's personal notes from PersonalNotes/<uid> in a RecyclerView, with
 * search and an add button. onCreate reads the course list from the launching intent, wires the
 * add button to AddNoteDialogFragment and starts loadPost. loadPost holds one live database
 * listener that rebuilds the list on every change. When the dialog closes, handleDialogClose runs
 * loadPost again, which swaps the listener; onDestroy removes the last one.
 */
package com.example.futoapp200.Activities.PersonalNote;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Adapters.forum.PersonalNoteAdapter;
import com.example.futoapp200.Models.PersonalNoteModel;
import com.example.futoapp200.MyDialogCloseListener;
import com.example.futoapp200.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalNoteActivity extends AppCompatActivity implements MyDialogCloseListener{

    MyDialogCloseListener myDialogCloseListener;
    RecyclerView recyclerView;
    Toolbar toolbar;
    ProgressBar pdLoading;
    PersonalNoteAdapter adapterNote;
    /**
     * Empty-state panel shown in place of the list when the user has no notes.
     */
    private RelativeLayout ShowEmptyNote, showNotes;
    private String UId, EmailAddress ;
    String mcourse= "CSC 201", mtopic;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private FirebaseDatabase firebaseDatabase;
    private String filePathAndName;
    private List<String> mcourselist;
    List<PersonalNoteModel> notelist;
    /**
     * The single live listener registered by loadPost. It is kept so it can be removed before a
     * new one is added, and again in onDestroy.
     */
    private ValueEventListener listener;
    //FloatingActionButton
    FloatingActionButton fab;
    ActionBar actionBar;

    private static final String ARG_PARAM1 = "course";
    private static final String ARG_PARAM2 = "topic";

    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        getMenuInflater().inflate(R.menu.profile_activity_menu_items, menu);
        //Hide sign out
        MenuItem signOut = menu.findItem(R.id.signout);
        signOut.setVisible(false);
        MenuItem item = menu.findItem(R.id.search);
        SearchView sv = (SearchView) MenuItemCompat.getActionView(item);

        sv.setImeOptions(EditorInfo.IME_ACTION_DONE);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the visible notes live as the query changes; returning false leaves the
                // default SearchView handling in place.
                // Until notes have loaded there is no adapter and nothing to filter.
                if (adapterNote != null) {
                    adapterNote.getFilter().filter(s);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peraonal);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recylerview);
        pdLoading = findViewById(R.id.progressBar);
        ShowEmptyNote = findViewById(R.id.ShowEmptyNote);
        // The progress bar is hidden from the start, and loadPost never shows it.
        pdLoading.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle("Note");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        fab = findViewById(R.id.fab);

        /** Initialize firebase auth*/
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Requires a signed-in user; the uid forms the database path that every load reads.
        UId = firebaseUser.getUid();
        EmailAddress = firebaseUser.getEmail();
        //Receive data from user's calling activity
        getdata();
        fab.setOnClickListener(view -> {
            FragmentTransaction ft = ((AppCompatActivity)view.getContext())
                    .getSupportFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            // The dialog gets the course list read by getdata. If the intent carried none, it
            // receives null.
            AddNoteDialogFragment pnoteDialog = AddNoteDialogFragment.newInstance( mcourselist);
            pnoteDialog.show(ft, "pnotedialog");
        });
        // notelist must exist before loadPost, because the listener clears and refills it.
        notelist = new ArrayList<>();
        loadPost();

    }

    @Override
    public void handleDialogClose(DialogInterface dialog) {
        // Called through MyDialogCloseListener on every dialog dismissal, whether or not a note
        // was saved or deleted.
        loadPost();
    }

    /**Load the user's notes and refresh the list*/
        private void loadPost() {
            filePathAndName = "PersonalNotes/" + UId;
            /** Get server reference of pathNotes*/
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference(filePathAndName);
            // The listener of an earlier load is removed first, so one listener stays. It fires
            // again on every change under the path, clearing and refilling notelist and building a
            // new adapter each time.
            if (listener != null) {
                ref.removeEventListener(listener);
            }
            listener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Each callback delivers the whole subtree, so the list is rebuilt from
                    // scratch rather than patched.
                    notelist.clear();
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        // Each child is one note, keyed by its timestamp, and it is mapped onto
                        // PersonalNoteModel by field name.
                        PersonalNoteModel modelNote = ds.getValue(PersonalNoteModel.class);
                        notelist.add(modelNote);
                    }
                    // Zero children, which includes a path that does not exist, shows the
                    // empty-state panel instead of the list.
                    if (notelist.size() > 0) {
                        ShowEmptyNote.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        //Reversed layout, stacked from the end
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PersonalNoteActivity.this);
                        linearLayoutManager.setStackFromEnd(true);
                        linearLayoutManager.setReverseLayout(true);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // A new adapter is created on each change and replaces the previous one,
                        // so the search box then filters this new adapter.
                        adapterNote = new PersonalNoteAdapter(notelist, mcourselist, PersonalNoteActivity.this, getSupportFragmentManager());
                        recyclerView.setAdapter(adapterNote);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ShowEmptyNote.setVisibility(View.VISIBLE);
                    }
                    // Keeps this path cached and synced locally.
                    ref.keepSynced(true);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Toast.makeText(PersonalNoteActivity.this, ""+ error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the last listener added by loadPost on the same path, so updates stop
        // reaching the destroyed activity.
        FirebaseDatabase.getInstance().getReference(filePathAndName).removeEventListener(listener);
    }

    /**Read the course list passed by the calling activity*/
    private void getdata() {
        Bundle args = getIntent().getExtras();
        // The list is set only when the extra is present; otherwise mcourselist stays null.
        if (args.getSerializable("PersonalNoteCourseList") != null ) {
            mcourselist = (List<String>) args.getSerializable("PersonalNoteCourseList");
        }
    }

}
