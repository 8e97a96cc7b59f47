/*
 * Shows the signed-in user's own notes for one course, read from Firebase Realtime Database under
 * PersonalNotes/<uid> and kept to children whose noteTitle equals the course argument. newInstance
 * packs course, topic and a course-code list into the arguments, and onCreate reads them back into
 * fields. onCreateView binds the views, reads the user's identity and makes the first loadPost
 * call. loadPost keeps one persistent value listener in the query and listener fields; each data
 * change rebuilds notelist and shows either the list or the empty-state layout. onDestroyView
 * detaches that listener.
 */
package com.example.futoapp200.Activities.LectureNotes;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Adapters.forum.PersonalNoteAdapter;
import com.example.futoapp200.Models.PersonalNoteModel;
import com.example.futoapp200.MyDialogCloseListener;
import com.example.futoapp200.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalLectureNoteFragment extends Fragment {

    ProgressBar pdLoading;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private RelativeLayout showEmptyNote;
    private FirebaseDatabase firebaseDatabase;
    RecyclerView recyclerView;
    LinearLayout linearLayout;
    String mtopic, mcourse;
    private List<String> CourseCodeList;
    private List<String> mcourselist;
    private List<PersonalNoteModel> notelist;
    PersonalNoteAdapter adapterNote;
    private String filePathAndName;
    private String UId;
    private String EmailAddress;
    MyDialogCloseListener myDialogCloseListener;
    private Query query;
    private ValueEventListener listener;

    private static final String ARG_PARAM1 = "course";
    private static final String ARG_PARAM2 = "topic";
    private static final String ARG_PARAM3 = "CourseCodeList";


    /**
     * The host activity is cast to MyDialogCloseListener here, so attaching to an activity that
     * does not implement it throws ClassCastException with an added message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.myDialogCloseListener = (MyDialogCloseListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement MyInterface");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // reload the notes when the fragment becomes visible
        if (isVisibleToUser) {
            // loadPost uses UId, notelist and the view fields, all of which are assigned in
            // onCreateView.
            loadPost();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.personal_lecture_note_fragment, container, false);
        pdLoading = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.p_note_recyclerview);
        linearLayout = root.findViewById(R.id.linearlayoutLN);
        showEmptyNote = root.findViewById(R.id.ShowEmptyNote);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();
        firebaseDatabase = FirebaseDatabase.getInstance();
        notelist = new ArrayList<>();

        // firebaseUser comes from getCurrentUser, so a user must be signed in before this view is
        // built; UId then becomes part of the database path.
        UId = firebaseUser.getUid();
        EmailAddress = firebaseUser.getEmail();
        // notelist is created just above because onDataChange clears and refills it.
        loadPost();

        return root;
    }
    /**
     * param3 is cast to ArrayList, so callers must pass an ArrayList or null; any other List type
     * throws ClassCastException here.
     */
    public static PersonalLectureNoteFragment newInstance(String param1, String param2, List<String> param3) {
        PersonalLectureNoteFragment fragment = new PersonalLectureNoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putStringArrayList(ARG_PARAM3, (ArrayList<String>) param3);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise mcourse,
        // mtopic and CourseCodeList stay null.
        if (getArguments() != null) {
            mcourse= getArguments().getString(ARG_PARAM1);
            mtopic= getArguments().getString(ARG_PARAM2);

            CourseCodeList= getArguments().getStringArrayList(ARG_PARAM3);
        }
    }

    /** The listener fills this view, so it goes with it; onCreateView adds it again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        query.removeEventListener(listener);
        // Clearing query makes the next loadPost skip the removal step, because there is no
        // listener left to remove.
        query = null;
    }

    private void loadPost() {
        // Each user's notes live under their own uid node, so only that subtree is queried.
        String mypost = "PersonalNotes/" + UId;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        final DatabaseReference ref = database.getReference(mypost);
        // The listener of an earlier call is removed first, so one persistent listener stays.
        if (query != null) {
            query.removeEventListener(listener);
        }
        // Only children whose noteTitle exactly equals mcourse match; for example, course "CSC
        // 201" matches noteTitle "CSC 201" but not "CSC201".
        query = ref.orderByChild("noteTitle").equalTo(mcourse);
        // onDataChange runs on every change to the matching data, not just once.
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds the full matching set, so clearing first makes the list
                // mirror it instead of piling up duplicates.
                notelist.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    PersonalNoteModel note = ds.getValue(PersonalNoteModel.class);
                    notelist.add(note);
                }
                if (notelist.size() > 0) {
                    showEmptyNote.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    // Together with reverse layout, the last element of notelist is drawn at the
                    // top; with notes [a, b, c] the screen shows c, b, a.
                    linearLayoutManager.setStackFromEnd(true);
                    linearLayoutManager.setReverseLayout(true);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // A new adapter is built on every change and gets the same notelist instance
                    // together with CourseCodeList.
                    adapterNote = new PersonalNoteAdapter(notelist, getActivity(), CourseCodeList);
                    recyclerView.setAdapter(adapterNote);
                }
                else {
                    recyclerView.setVisibility(View.GONE);
                    showEmptyNote.setVisibility(View.VISIBLE);
                }
                // keepSynced asks the Firebase client to keep its local copy of this user's notes
                // path current.
                ref.keepSynced(true);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A failed or denied read only shows the error text; notelist and the visible
                // views are left as they were.
                Toast.makeText(getActivity(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
