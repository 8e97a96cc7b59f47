/*
 * Lists notifications stored in the local database and opens a dialog with a tapped notification's
 * title and HTML body. onCreate binds the views and starts an AsyncTask. The task's onPreExecute
 * shows the progress bar and sets a reversed layout, doInBackground reads every notification off
 * the UI thread, and onPostExecute hides the bar, attaches the adapter and wires row taps to
 * showUpdateDialog. The screen reuses the question-and-answer screen's layout and dialog layout.
 */
package com.example.futoapp200.Models;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Adapters.forum.notificationAdapter;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;
import com.example.futoapp200.notification.NotificationModel;

import java.util.List;

public class NotificationActivity extends AppCompatActivity {

    notificationAdapter adapterNotification;
    /**
     * Null until the background task has finished.
     */
    List<NotificationModel> notificationList;
    ProgressBar pdLoading;
    private RecyclerView recyclerView;
    private ActionBar actionBar;


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_fqa, which is where the recylerview and progressBar ids below come from.
        setContentView(R.layout.activity_fqa);
        recyclerView  = findViewById(R.id.recylerview);
        pdLoading  = findViewById(R.id.progressBar);
        actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        new AsyncCaller().execute();
    }

    private class AsyncCaller extends AsyncTask<Void, Void, Void>
    {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            // stackFromEnd anchors the content to the bottom edge, so the list opens showing
            // position 0.
            linearLayoutManager.setStackFromEnd(true);
            // Reverse layout draws adapter position 0 at the bottom, so with three rows position 2
            // is on top and position 0 at the bottom.
            linearLayoutManager.setReverseLayout(true);
            recyclerView.setLayoutManager(linearLayoutManager);
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the worker thread, and the result is used only in onPostExecute.
            notificationList = DbHelper.getInstance(getApplicationContext()).getAllNotifications();
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pdLoading.setVisibility(View.GONE);
            adapterNotification     = new notificationAdapter(notificationList, getApplicationContext());
            recyclerView.setAdapter(adapterNotification);

            adapterNotification.setOnItemClickListener(new notificationAdapter.OnItemClickListener() {
                @Override
                public void send(View view, int position) {
                    // position still indexes notificationList directly, because the reversed
                    // drawing order does not change which record a position refers to.
                    showUpdateDialog(notificationList.get(position).getmTitle(),notificationList.get(position).getmBody());
                }
            });
        }

    }

    /**
     * Builds the same title-and-body dialog as the question-and-answer screen from the
     * fqa_alert_dialogs layout.
     */
    private void showUpdateDialog(String title, String Description){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotificationActivity.this);

        final View inflater = getLayoutInflater().inflate(R.layout.fqa_alert_dialogs, null);
        AlertDialog ad = new AlertDialog.Builder(this).create();

        alertDialog.setView(inflater);

        final TextView TitleText = inflater.findViewById(R.id.title);
        final TextView DescText = inflater.findViewById(R.id.desc);
        final TextView UpdateText = inflater.findViewById(R.id.update);

        TitleText.setText(title);
        // The body is treated as HTML, so its tags are shown as formatting.
        DescText.setText(Html.fromHtml(Description));
        UpdateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only the dialog, and the notification list stays on screen.
                ad.dismiss();
            }
        });
        ad.setView(inflater);
        ad.show();

    }
}
