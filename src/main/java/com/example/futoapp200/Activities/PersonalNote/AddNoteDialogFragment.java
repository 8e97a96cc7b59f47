/*
 * Shows a full-screen dialog for writing a new personal note, or for updating or deleting an
 * existing one, in the Firebase Realtime Database under PersonalNotes/<uid>/<timestamp>. The
 * newInstance factories put the course list, and for editing also the note, into the arguments.
 * onCreateView reads those arguments, fills the spinner and, when a note is present, preloads its
 * text and course. Saving goes through a confirmation dialog and AsyncSaveNote, which calls
 * uploadData and then dismisses; deleting calls DeleteData. Every dismissal reaches onDismiss,
 * which tells the host activity through MyDialogCloseListener so it can reload its list.
 */
package com.example.futoapp200.Activities.PersonalNote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.futoapp200.Models.PersonalNoteModel;
import com.example.futoapp200.MyDialogCloseListener;
import com.example.futoapp200.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AddNoteDialogFragment extends DialogFragment implements Serializable {
    private static final String ARG_PARAM2 = "model";
    private static final String ARG_PARAM3 = "CourseList";
    private PersonalNoteModel personalNoteModel;
    private TextView cancel;
    private Button save, delete, edit;
    private Spinner spinnerCourse;
    private EditText editTv;
    /**
     * The course currently picked in the spinner. Its selection listener sets it, and the Save
     * handler reads it and compares it against the placeholder text.
     */
    String course;
    private String description;
    private String UId, EmailAddress;
    private List<String> courselist ;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private FirebaseDatabase firebaseDatabase;
    private StorageReference storageReference;
    private MyDialogCloseListener myDialogCloseListener;
    private String filePathAndName;


    /**
     * Factory for a new note: only the course list is stored, so personalNoteModel stays null. The
     * dialog then hides its delete and edit buttons and creates a fresh timestamp key on save.
     */
    public static AddNoteDialogFragment newInstance(List<String> courseList) {
        AddNoteDialogFragment fragment = new AddNoteDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM3, (Serializable) courseList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for editing: the note is stored too. That switches the buttons to Update and Delete,
     * and makes uploadData reuse the note's dateTime as its key, so the save overwrites the same
     * record.
     */
    public static AddNoteDialogFragment newInstance(PersonalNoteModel note, List<String> courseList) {
        AddNoteDialogFragment fragment = new AddNoteDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM2, note);
        args.putSerializable(ARG_PARAM3, (Serializable) courseList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        /**The host activity must implement MyDialogCloseListener*/
        try {
            // The cast fails for any host that does not implement the interface. The exception is
            // rethrown with the host's name, so the mismatch surfaces at attach time rather than
            // at the first callback.
            myDialogCloseListener = (MyDialogCloseListener) activity;
        } catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + "must implement MyInterface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_pnote_dialog, container, false);
         edit = rootView.findViewById(R.id.btnEdit);
         delete = rootView.findViewById(R.id.btnDelete);
        save = rootView.findViewById(R.id.btnSave1);
        editTv = rootView.findViewById(R.id.pedittext);
        cancel = rootView.findViewById(R.id.cancel);
        spinnerCourse = rootView.findViewById(R.id.spinnertopics);

        /** Initialize firebase auth*/
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();
        firebaseDatabase = FirebaseDatabase.getInstance();
        //Firebase storage reference
        storageReference = FirebaseStorage.getInstance().getReference();
        // A signed-in user is expected here, since uid and email are read straight from
        // getCurrentUser(). Both values feed the database path and the saved fields.
        UId = firebaseUser.getUid();
        EmailAddress = firebaseUser.getEmail();
        // Receive data from user's calling activity.
        if (getArguments() != null) {
            personalNoteModel = (PersonalNoteModel) getArguments().getSerializable(ARG_PARAM2);
            courselist = getArguments().getStringArrayList(ARG_PARAM3);
            if (personalNoteModel != null){
              // The adapter must be set before loadNoteData, because setSelection picks a position
              // among the adapter's items.
              loadSpinnerCourses();
              loadNoteData(courselist, personalNoteModel);
            }else {
                loadSpinnerCourses();
            }
        }

        spinnerCourse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the selected item back from the spinner rather than from position i; both
                // give the same entry.
                Spinner mSpinner = rootView.findViewById(R.id.spinnertopics);
                course = (String) mSpinner.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        cancel.setOnClickListener(view -> {
            dismiss();
        });

        save.setOnClickListener(view -> {
            description = editTv.getText().toString().trim();
            // An empty course, or a description that is blank after trimming, makes Save do
            // nothing, with no message.
            if (!TextUtils.isEmpty(course) && !TextUtils.isEmpty(description)) {
                // The placeholder entry also counts as no selection, so Save does nothing for it.
                if (course.equals("Select a Course")) {

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Save Note");
                    builder.setMessage("Are you sure you want to save?");
                    builder.setPositiveButton("Save", (dialog, which) -> {
                        // The task is built with the course captured at this moment. The
                        // description is read from the field when the task runs, and it holds the
                        // text trimmed at the click.
                        new AsyncSaveNote(course, getActivity()).execute();
                    });
                    builder.setNegativeButton("Cancel", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.create().show();
                }
            }
        });

        // For a new note both extra buttons are removed from the layout. For an existing note the
        // edit button is relabelled Delete and carries the delete confirmation, while Save becomes
        // Update.
        if (personalNoteModel == null){
            delete.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
        }else{
            edit.setText("Delete");
            save.setText("Update");
            edit.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Note");
                builder.setMessage("Are you sure, you want to delete this note?");
                builder.setPositiveButton("Delete", (dialog, which) -> {
                    // The note's dateTime is the child key the note was stored under, so its
                    // string form locates the record to remove. Both buttons of this confirmation
                    // also close the note dialog.
                    DeleteData(personalNoteModel.getDateTime().toString(), getActivity());
                    dialog.dismiss();
                    dismiss();
                });
                builder.setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                    dismiss();
                });
                builder.create().show();
            });
        }

        return rootView;
    }

    private void loadNoteData(List<String> courselist, PersonalNoteModel personalNoteModel) {
        editTv.setText(personalNoteModel.getNoteDescription());
        String title = personalNoteModel.getNoteTitle();
        // The note's stored title is matched against the course entries exactly, so it must equal
        // one of the list entries for that course to be preselected.
        int spinnerPosition =  courselist.indexOf(title);
        spinnerCourse.setSelection(spinnerPosition);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onResume(){
        super.onResume();
        // Stretches the dialog window to fill the screen in both directions. This is done in
        // onResume because the dialog's window exists by then.
        ViewGroup.LayoutParams params=getDialog().getWindow().getAttributes();
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        params.height= ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private void loadSpinnerCourses() {

        // The spinner shows the list in the given order, so spinner position n is
        // courselist.get(n), which loadNoteData relies on.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, courselist);

        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerCourse.setAdapter(adapter);

    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A throwaway view stands in when nothing has focus, so there is always a view to take
            // a window token from.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        /**Notify the host activity that this dialog was closed*/
        FragmentActivity activity = getActivity();
        // The instanceof check is false when getActivity() returns null, so a detached fragment
        // skips the callback instead of failing.
        if (activity instanceof MyDialogCloseListener) {
            ((MyDialogCloseListener)activity).handleDialogClose(dialog);

        }
    }

    private void uploadData(String title, String description, Activity activity) {
        String timeStamp = "";

        //Existing notes keep their timestamp as key
        if (personalNoteModel == null){
            // The key is the current time in milliseconds, and the same string is parsed back into
            // the stored dateTime, so key and field agree. For example, key "1234" stores dateTime
            // 1234L.
            timeStamp = String.valueOf(System.currentTimeMillis());
        } else {
            timeStamp = personalNoteModel.getDateTime().toString();
        }

        filePathAndName = "PersonalNotes/" + UId;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uId", UId);
        hashMap.put("memail", EmailAddress);
        hashMap.put("noteTitle", title);
        hashMap.put("noteDescription", description);
        hashMap.put("dateTime", Long.valueOf(timeStamp));

        DatabaseReference ref = firebaseDatabase.getReference(filePathAndName);
        // setValue replaces the whole child, so updating an existing note overwrites all five
        // fields at once. The result is reported only by toast, after this call has returned.
        ref.child(timeStamp).setValue(hashMap)
                .addOnSuccessListener(aVoid -> Toast.makeText(activity, "Note Backup successfully", Toast.LENGTH_LONG).show())
                .addOnFailureListener(e -> Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show());

    }


    private void DeleteData(String timeStamp, Activity activity) {
        String notePath = "PersonalNotes/" + firebaseUser.getUid();
        DatabaseReference ref = firebaseDatabase.getReference(notePath);
        ref.child(timeStamp).removeValue()
                .addOnSuccessListener(aVoid -> {
                    Toast.makeText(activity, "Note Deleted!", Toast.LENGTH_LONG).show();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(activity, ""+ e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Runs the save off the UI thread, then dismisses the dialog in onPostExecute, which triggers
     * onDismiss and the host's reload. setValue completes asynchronously, so the dismissal can
     * come before the write finishes.
     */
    class AsyncSaveNote extends AsyncTask<Void, Void, Void> {
        String course;
        Activity activity;
        public AsyncSaveNote(String course, Activity activity) {
            this.course = course;
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.setReverseLayout(true);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The course is trimmed here; the description was already trimmed in the Save click
            // handler.
            uploadData(course.trim(), description, activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismiss();
        }
    }

}
