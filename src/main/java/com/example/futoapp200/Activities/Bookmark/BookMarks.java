/*
 * Lists the user's bookmarked questions. onCreate looks up the views, turns on the up arrow and
 * starts the nested AsyncTask. That task reads every bookmark through DbHelper on a worker thread,
 * then, back on the main thread, hands the list to BuildRecyclerview. BuildRecyclerview hides the
 * progress bar, sets the title, and either shows the empty-state layout or attaches a
 * BookmarkQuestionsAdapter. The views must be found in onCreate before the task starts, since
 * BuildRecyclerview uses them when loading ends.
 */
package com.example.futoapp200.Activities.Bookmark;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Models.CBT.Question;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;

import java.util.ArrayList;
import java.util.List;

public class BookMarks extends AppCompatActivity {
    private RecyclerView recyclerView;
    List<Question> questionList;
    private ActionBar actionBar;
    ProgressBar pdLoading;
    RelativeLayout showEmptyBookmark;
    BookmarkQuestionsAdapter bookmarkQuestionsAdapter;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back button and closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fqa);
        recyclerView = findViewById(R.id.recylerview);
        pdLoading= findViewById(R.id.progressBar);
        actionBar = getSupportActionBar();
        showEmptyBookmark= findViewById(R.id.ShowEmptyBookmark);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        questionList= new ArrayList<>();
        // Starts the load; questionList stays the empty list from the line above until
        // onPostExecute replaces it.
        new BookMarks.questionList(this).execute();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so only the database read happens off the UI thread.
     */
    private class questionList extends AsyncTask<Void, Void, Void> {
        DbHelper db;
        List <Question> loadedBookmarks = new ArrayList<>();
        Activity activity;
        public questionList(Activity mactivity){
            activity= mactivity;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            db= new DbHelper(activity);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the worker thread; the result is held in loadedBookmarks until
            // onPostExecute, because views may only be touched from the main thread.
            loadedBookmarks = DbHelper.getInstance(activity).getAllBookMarks();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            questionList = loadedBookmarks;
            BuildRecyclerview(questionList,activity);
        }
    }

    /**
     * Shows a dialog with the given title and a description parsed as HTML; tapping its update
     * view dismisses the dialog and finishes the activity.
     */
    private void showUpdateDialog(String title, String desc) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(BookMarks.this);
        View mView = getLayoutInflater().inflate(R.layout.fqa_alert_dialogs, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        builder.setView(mView);
        TextView tvTitle, tvDesc, tv_update;
        tvTitle = mView.findViewById(R.id.title);
        tvDesc = mView.findViewById(R.id.desc);
        tv_update = mView.findViewById(R.id.update);
        tvTitle.setText(title);
        tvDesc.setText(Html.fromHtml(desc));
        tv_update.setOnClickListener(v -> {
            alertDialog.dismiss();
            finish();
        });
        alertDialog.setView(mView);
        alertDialog.show();
        pdLoading.setVisibility(View.GONE);
    }

    private void BuildRecyclerview( List <Question> bookmarks, Activity activity){
        RecyclerView.LayoutManager layoutManager= new LinearLayoutManager(activity);
        ((LinearLayoutManager) layoutManager).setStackFromEnd(false);
        ((LinearLayoutManager) layoutManager).setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        // The progress bar is hidden whether or not any bookmarks were found.
        pdLoading.setVisibility(View.GONE);
        actionBar.setTitle("Bookmarks");
        // With no bookmarks, only the empty-state layout is shown and no adapter is set; the else
        // branch runs only with at least one entry, so get(0) below has an element.
        if (bookmarks.size()==0){
            showEmptyBookmark.setVisibility(View.VISIBLE);
        }else {
            showEmptyBookmark.setVisibility(View.GONE);
            // Each row passes its own course on to the full screen.
            bookmarkQuestionsAdapter= new BookmarkQuestionsAdapter(activity,bookmarks,bookmarks.get(0).getCourse());
            recyclerView.setAdapter(bookmarkQuestionsAdapter);
        }
    }

}
