/*
 * Shows a list of question-and-answer records read from the local database, and opens a dialog
 * with the question and its HTML-formatted solution when a row is tapped. onCreate binds the views
 * and starts an AsyncTask. The task's onPreExecute shows the progress bar and sets a top-down
 * layout, doInBackground loads the records off the UI thread, and onPostExecute hides the bar,
 * attaches the adapter and wires row taps to showUpdateDialog. fqaList is filled by the task and
 * later read by the click handler by adapter position.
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

import com.example.futoapp200.Adapters.forum.fqaAdapter;
import com.example.futoapp200.Models.CBT.theory_questions_model;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;

import java.util.List;

public class Fqa extends AppCompatActivity {

    fqaAdapter adapterFqa;
    /**
     * Stays null until the background task finishes, so it must not be read before onPostExecute.
     */
    List<theory_questions_model> fqaList;
    DbHelper db;
    ProgressBar pdLoading;
    private RecyclerView recyclerView;
    private ActionBar actionBar;


    /**
     * The action bar's up arrow acts like the system back button and closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fqa);
        recyclerView  = findViewById(R.id.recylerview);
        pdLoading  = findViewById(R.id.progressBar);
        // getSupportActionBar returns null when the theme has no action bar, and the two calls
        // below assume one exists.
        actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        new AsyncCaller().execute();
    }

    /**
     * An inner class, so it writes straight into the activity's fields and runs the database read
     * on a worker thread so the UI thread is not blocked.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void>
    {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            db=new DbHelper(getApplicationContext());
            pdLoading.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            // With both flags false, the first record is at the top and the list grows downward.
            linearLayoutManager.setStackFromEnd(false);
            linearLayoutManager.setReverseLayout(false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // This is the only step done off the UI thread, so it touches no views.
            fqaList = DbHelper.getInstance(getApplicationContext()).getallFQA();
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so views may be changed here.
            pdLoading.setVisibility(View.GONE);
            adapterFqa     = new fqaAdapter(fqaList, getApplicationContext());
            recyclerView.setAdapter(adapterFqa);
            adapterFqa.setOnItemClickListener(new fqaAdapter.OnItemClickListener() {
                @Override
                public void send(View view, int position) {
                    // position indexes fqaList, the same list the adapter was built from, so the
                    // tapped row and the shown record match.
                    showUpdateDialog(fqaList.get(position).getQuestion(),fqaList.get(position).getSolution());
                }
            });
        }

    }


    /**
     * Fills the fqa_alert_dialogs layout with a title and an HTML description, and tapping its
     * update view closes the dialog.
     */
    private void showUpdateDialog(String title, String Description){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Fqa.this);

        final View inflater = getLayoutInflater().inflate(R.layout.fqa_alert_dialogs, null);
        AlertDialog ad = new AlertDialog.Builder(this).create();

        alertDialog.setView(inflater);

        // The ids are looked up in the inflated dialog layout, not in the activity's layout.
        final TextView TitleText = inflater.findViewById(R.id.title);
        final TextView DescText = inflater.findViewById(R.id.desc);
        final TextView UpdateText = inflater.findViewById(R.id.update);

        TitleText.setText(title);
        // Html.fromHtml turns tags in the solution into styled text, so the markup is shown
        // formatted and not as raw tags.
        DescText.setText(Html.fromHtml(Description));
        UpdateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog, and the activity stays open.
                ad.dismiss();
            }
        });
        ad.setView(inflater);
        ad.show();
    }
}
