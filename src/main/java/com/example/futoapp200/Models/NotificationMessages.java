/*
 * Downloads notification messages from a server with Volley and pairs each with a local database
 * row that records whether it has been read. Tapping a row marks it read and opens its Link
 * content in ViewNotificationMessages. onCreate starts MessageListIds, which loads the stored rows
 * into messagesList and, since messages is still empty, posts a request. onResponse parses the
 * JSON array into messages, creates database rows until there are as many rows as messages,
 * reloads them and builds the list. onErrorResponse rebuilds from messages already held or shows a
 * dialog. messages and messagesList are matched by index, so their orders must stay aligned.
 */
package com.example.futoapp200.Models;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationMessages extends AppCompatActivity implements Response.Listener<String>,
        Response.ErrorListener{
    messageAdapter adapterMessage;
    /**
     * Server messages in response order, appended to on each successful response and not cleared
     * anywhere here.
     */
    List<notification> messages;
    /**
     * Local database rows, one per message at the same index, whose Unread value decides how the
     * adapter styles each row.
     */
    List<notification_row_model> messagesList;
    ProgressBar pdLoading;
    private RecyclerView recyclerView;
    private ActionBar actionBar;
    StringRequest request;
    RequestQueue queue;
    /**
     * The default endpoint, used only when the shared preference messages_url has no value.
     */
    String messagesUrl = "http://www.app-server.example/FUTOApp200/getNotificationMesssages.php";


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calc_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection


        switch (item.getItemId()) {

            case R.id.refresh:
                // Refresh contacts the server only while nothing has been downloaded yet, and
                // otherwise rebuilds the list from data already held.
                if(messages.size() == 0){
                    getNotificationMessages("0");
                }else{
                    BuildRecyclerview(messagesList);
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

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
        actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Both lists are created before the task starts, so the size checks in onPostExecute and
        // the refresh menu never see null.
        messagesList = new ArrayList<>();
        messages = new ArrayList<>();
        new MessageListIds(this).execute();
    }



    /**
     * Used as the final state of a failed load, so closing the dialog also finishes this activity.
     */
    private void showUpdateDialog(String title, String Description){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotificationMessages.this);

        final View inflater = getLayoutInflater().inflate(R.layout.fqa_alert_dialogs, null);
        AlertDialog ad = new AlertDialog.Builder(this).create();

        alertDialog.setView(inflater);

        final TextView TitleText = inflater.findViewById(R.id.title);
        final TextView DescText = inflater.findViewById(R.id.desc);
        final TextView UpdateText = inflater.findViewById(R.id.update);

        TitleText.setText(title);
        DescText.setText(Html.fromHtml(Description));
        UpdateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
                NotificationMessages.this.finish();
            }
        });
        ad.setView(inflater);
        ad.show();
        // The error path never reaches BuildRecyclerview, so the progress bar is hidden here
        // instead.
        pdLoading.setVisibility(View.GONE);

    }

    private void getNotificationMessages(final String lastMessageId){
        try{
            queue = Volley.newRequestQueue(this);
            request = new StringRequest(Request.Method.POST,
                    PreferenceManager.getDefaultSharedPreferences(this).getString("messages_url", messagesUrl), this, this){
                @Override
                protected Map<String,String> getParams() throws AuthFailureError{
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("lastMessageId", lastMessageId);
                    return param;
                }
            };
            queue.add(request);
        }
        catch (Exception e){

        }
    }


    /**
     * Precondition: list needs at least as many entries as messages, because the adapter reads
     * both by the same position. A new layout manager and adapter are made on each call.
     */
    private void BuildRecyclerview(List<notification_row_model>list){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setStackFromEnd(false);
        linearLayoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        pdLoading.setVisibility(View.GONE);
        // The adapter keeps these list references, so later changes to messagesList in OpenLink
        // are seen by its next bind.
        adapterMessage = new messageAdapter(messages,list, getApplicationContext());
        recyclerView.setAdapter(adapterMessage);

        adapterMessage.setOnItemClickListener(new messageAdapter.OnItemClickListener() {
            @Override
            public void send(View view, int _Id, String Link, int position) {
                        // The adapter passes the row's database id, the message's HTML and its
                        // position.
                        OpenLink(Link, _Id, position);
            }
        });
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Messages from an earlier successful response are still shown if a later request fails.
        if(messages.size() > 0){
            BuildRecyclerview(messagesList);
        }else{
            showUpdateDialog("Connection Issue", "Please check your Internet Connection, and Try again!");
        }
    }

    @Override
    public void onResponse(String response) {
        try{
            // The response must be a JSON array of objects. Anything else throws a JSONException
            // and is handled as an error below.
            JSONArray jsonArray = new JSONArray(response);
            // An empty array builds nothing, so the screen stays as it was with the progress bar
            // still showing.
            if(jsonArray.length() > 0){
                    //Record Message from online controller
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Gson fills each notification field from the JSON key named in its
                        // SerializedName annotation.
                        Gson gson = new Gson();
                        notification data = gson.fromJson(jsonObject.toString(), notification.class);
                        messages.add(data);
                    }
                    // one row of table messages per message, paired by position, keeps its read state
                    if (messagesList.size() < messages.size()) {
                        // Tops up the rows to match the messages. For example, 5 messages and 3
                        // rows give CreateMessages(2), while 3 messages and 5 rows create nothing.
                        DbHelper.getInstance(this).CreateMessages(messages.size() - messagesList.size());
                        // Re-reads the rows so the new ones and their database ids are in
                        // messagesList.
                        messagesList = DbHelper.getInstance(this).getAllMessages();
                    }

                BuildRecyclerview(messagesList);
            }
        }catch (JSONException e) {
            e.printStackTrace();
            // A parse failure takes the same path as a network failure.
            onErrorResponse(new VolleyError(e));
        }
    }
    private void OpenLink(String Link, int _Id, int position){
        // The read state is stored in the database before the viewer opens.
        registerClickedLink(_Id);

        Intent intent = new Intent(this, ViewNotificationMessages.class);

        // The extra carries HTML content, which the viewer loads as page data.
        intent.putExtra("Link", Link);

        startActivity(intent);

        //Update Adapter
        notification_row_model mymodel = new notification_row_model(""+_Id,"1");
        // Replaces the row at position with one whose Unread is "1", so the rebind below shows it
        // as read without reloading the database.
        messagesList.remove(position );
        messagesList.add(position, mymodel);
        adapterMessage.notifyItemChanged(position);
    }
    /**
     * Sets the read state of the database row with this id.
     */
    private void registerClickedLink(int _Id){
        new DbHelper(this);
        DbHelper.getInstance(this).UpdateRead(_Id);
    }

    /**
     * Loads the stored message rows off the UI thread and uses the passed activity as the database
     * context.
     */
    private class MessageListIds extends AsyncTask<Void, Void, Void>
    {
        List<notification_row_model> messageRows = new ArrayList<>();
        DbHelper db;
        Activity activity;

        public MessageListIds(Activity activity){
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            db=new DbHelper(activity);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the worker thread, and the rows reach the activity only in onPostExecute.
            messageRows = DbHelper.getInstance(activity).getAllMessages();
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Swaps in the loaded rows on the UI thread before any request is made, so onResponse
            // compares against the stored count.
            messagesList    = messageRows;

            // When started from onCreate, messages is still empty, so this branch fetches from the
            // server.
            if(messages == null || messages.size() == 0){
                getNotificationMessages("0");
            }else{
                BuildRecyclerview(messagesList);
            }
        }

    }
}
