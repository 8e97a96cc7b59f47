/*
 * Lists activatable courses and unlocks them with a 12-character pin, either one course at a time
 * or as a general or full bundle, through HTTP POSTs sent with Volley. An AsyncTask loads the
 * course rows from DbHelper, then fills the RecyclerView. A row click or a bundle button opens a
 * pin dialog, and validatebeforerequest decides whether a registration request must come first.
 * Both requests report to this activity's single onResponse/onErrorResponse pair. On success,
 * onResponse writes per-course flags to SharedPreferences and DbHelper and replaces the changed
 * rows in the shared list.
 */
package com.example.futoapp200.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.futoapp200.Adapters.activation_adapter;
import com.example.futoapp200.Models.DbHelper.DbHelper;
import com.example.futoapp200.Models.activation_model;
import com.example.futoapp200.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the Volley listener for every request it sends, so onResponse must tell a
 * registration reply apart from an activation reply by the reply's contents.
 */
public class Course_Activation extends AppCompatActivity implements Response.ErrorListener,Response.Listener<String> {
      /**
       * Spinner shown while the course rows load; onPostExecute hides it.
       */
      ProgressBar pdLoading;
      /**
       * The action-bar up arrow acts like the back button.
       */
      @Override
      public boolean onSupportNavigateUp() {
          onBackPressed();
          return super.onSupportNavigateUp();
      }
      DbHelper dbHelper;
      ActionBar actionBar;
      private RecyclerView recyclerView;
      private activation_adapter adapter;
      /**
       * Backing list for the adapter; AsyncCaller assigns it and onResponse replaces rows in
       * place, so the adapter must be notified after each edit.
       */
      List<activation_model> activation_model;
      ProgressDialog pd;
      Button getpin,pay800,pay1500;
      StringRequest request;
      RequestQueue queue;
      /**
       * activation_pin and Course_cat hold the pending request while registration runs; only
       * CourseCodeClicked starts as "", so the other two are null until validatebeforerequest sets
       * them.
       */
      String activation_pin, Course_cat,CourseCodeClicked = "";

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_course__activation);
            dbHelper = new DbHelper(this);
            pd = new ProgressDialog(Course_Activation.this);
            pdLoading = findViewById(R.id.progressBar);
            actionBar = getSupportActionBar();
            pay800 = findViewById(R.id.button800);
            pay1500 = findViewById(R.id.button1500);
            getpin = findViewById(R.id.getpinbutton);
            actionBar.setTitle("Course Activation");
            actionBar.setSubtitle("Select courses to unlock");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            recyclerView = findViewById(R.id.activation_recy);
            // Loading runs off the main thread; the pay buttons are wired at once, so they work
            // before the list appears.
            new AsyncCaller(this).execute();

            pay800.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        enter_pin_dialog_for_G();
                  }
            });
            pay1500.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        enter_pin_dialog_for_A();
                  }
            });

            // finish() removes this screen, so returning from the pin purchase screen does not
            // land here again.
            getpin.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        Intent intent = new Intent(Course_Activation.this, BuyPinActivity.class);
                        startActivity(intent);
                        finish();
                  }
            });

      }

      /**
       * Stops the queue's dispatchers when the activity goes away, so no further queued request is
       * sent for a screen that no longer exists.
       */
      @Override
      protected void onDestroy() {
            if (queue != null) queue.stop();
            super.onDestroy();
      }

      /**
       * Called only from onPostExecute, after activation_model has been loaded, because the
       * adapter is built from that list.
       */
      private void buildRecyclerView() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Stacks the rows from the bottom, so a short list sits at the lower edge of the
            // screen.
            layoutManager.setStackFromEnd(true);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new activation_adapter(this, activation_model);
            recyclerView.setAdapter(adapter);
            // Stores the clicked code and index in fields, because onResponse later needs them to
            // update the right row and preference key.
            adapter.setOnItemClickListener(new activation_adapter.OnItemClickListener() {
                  @Override
                  public void send(String CourseCode, int Position) {
                        CourseCodeClicked = CourseCode;
                        position1 = Position;
                        enter_pin_dialog(CourseCodeClicked);
                  }
            });
      }


      /**
       * Holds the Activity only to get the DbHelper instance in doInBackground.
       */
      private class AsyncCaller extends AsyncTask<Void, Void, Void> {
            Activity activity;

            public AsyncCaller(Activity activity) {
                  this.activity = activity;
            }

            @Override
            protected void onPreExecute() {
                  super.onPreExecute();

            }

            @Override
            protected void onProgressUpdate(Void... values) {
                  super.onProgressUpdate(values);


            }

            @Override
            protected Void doInBackground(Void... strings) {
                  // Runs on a worker thread and only assigns the field; any view work waits for
                  // onPostExecute on the main thread.
                  activation_model = DbHelper.getInstance(activity).getActivationItem();

                  return null;
            }

            /**
             * Runs on the main thread once loading finishes, so building the RecyclerView here is
             * allowed.
             */
            @Override
            protected void onPostExecute(Void aVoid) {

                  buildRecyclerView();
                  pdLoading.setVisibility(View.GONE);
            }
      }

      /**
       * Index of the last clicked row; case "S" in onResponse replaces the row at this index.
       */
      public int position1;

      /**
       * Any network or HTTP error from either request ends here: the wait dialog closes and the
       * failure message shows.
       */
      @Override
      public void onErrorResponse(VolleyError error) {
            pd.dismiss();
            activationMessage("<p style=\"text-align: center;\">Course activation <b>failed!</b><br/> Ensure your internet connection is enabled, and your activation pin is correctly entered.</p>");
      }

      /**
       * One handler serves both requests. A reply with an 11-character "name" is taken as a
       * registration reply and chains the activation request. Any other reply is read as an
       * activation result from its "success" and "course" fields.
       */
      @Override
      public void onResponse(String response) {
            String success = "";
            String course = "";

            // When "success" or "course" is missing or the body is not JSON, the exception is
            // swallowed and both stay "". That later fails the equals("1") test and shows the
            // failure message.
            try {

                  JSONObject jsonObjectFromFilter = new JSONObject(response);
                  success = jsonObjectFromFilter.getString("success");
                  course = jsonObjectFromFilter.getString("course");
            } catch (JSONException e) {
                  e.printStackTrace();
            }

            // A registration response carries the assigned app id; continue with the pending activation
            try {
                  JSONObject jsonObjectFromFilter = new JSONObject(response);
                  String appId = jsonObjectFromFilter.getString("name");
                  // Only a name of exactly 11 characters counts as registration; an activation
                  // reply has no "name" key, so getString throws and control drops to the result
                  // handling below.
                  if (appId.length() == 11){
                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                              emailAdress = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                        }

                        // Reuses the pin and category saved by validatebeforerequest. The course
                        // code comes from the CourseCodeClicked field, which only a list click
                        // sets.
                        activation_request(activation_pin, appId, accesskey, Course_cat, CourseCodeClicked,emailAdress);
                        // "Please wait..." stays until the activation request answers
                        return;
                  }

            } catch (JSONException e) {
                  e.printStackTrace();
            }


            // Reached for every activation reply and for any reply that is not a registration, so
            // the wait dialog closes exactly here.
            pd.dismiss();
            if (success.equals("1")) {
                  switch (course) {
                        case "S":

                              // success is "1" at this point, so the course key is stored as 1;
                              // checkforactivation reads it back with 0 as the default for locked.
                              setactivation(CourseCodeClicked, Integer.parseInt(success));

                              // remove followed by add at the same index replaces the row in place
                              // without shifting the others.
                              activation_model.remove(position1);
                              activation_model.add(position1,
                                      new activation_model(position1,CourseCodeClicked,"1","1","100","300"));

                              adapter.notifyItemChanged(position1);
                              // The database row number is one past the list index, e.g. the first
                              // row (position 0) updates row 1.
                              dbHelper.UpdateActivation(position1 + 1, success);

                              break;
                        // The general bundle unlocks the first three list rows and the three
                        // matching preference keys. The list must hold at least three rows, or
                        // remove throws IndexOutOfBoundsException.
                        case "G":
                              activate_general_courses(success);
                              dbHelper.UpdateActivationG(1, success);

                              activation_model.remove(0);
                              activation_model.add(0,
                                      new activation_model(0,"CSC 201","1","1","100","300"));
                              activation_model.remove(1);
                              activation_model.add(1,
                                      new activation_model(1,"STA 211","1","1","100","300"));
                              activation_model.remove(2);
                              activation_model.add(2,
                                      new activation_model(2,"GST 201","1","1","100","300"));

                              adapter.notifyDataSetChanged();
                              break;

                        // The full bundle replaces rows 0 through 11, so the list must hold at
                        // least twelve rows. Its preference keys match those set in
                        // activate_all_courses.
                        case "A":
                              activate_all_courses(success);
                              dbHelper.UpdateActivationForAll(1, success);

                              activation_model.remove(0);
                              activation_model.add(0,
                                      new activation_model(0,"CSC 201","1","1","100","300"));
                              activation_model.remove(1);
                              activation_model.add(1,
                                      new activation_model(1,"STA 211","1","1","100","300"));
                              activation_model.remove(2);
                              activation_model.add(2,
                                      new activation_model(2,"GST 201","1","1","100","300"));
                              activation_model.remove(3);
                              activation_model.add(3,
                                      new activation_model(3,"ENG 209","1","1","100","300"));
                              activation_model.remove(4);
                              activation_model.add(4,
                                      new activation_model(4,"ENG 201","1","1","100","300"));
                              activation_model.remove(5);
                              activation_model.add(5,
                                      new activation_model(5,"ENG 207","1","1","100","300"));
                              activation_model.remove(6);
                              activation_model.add(6,
                                      new activation_model(6,"MTH 203","1","1","100","300"));
                              activation_model.remove(7);
                              activation_model.add(7,
                                      new activation_model(7,"ENG 213","1","1","100","300"));

                              activation_model.remove(8);
                              activation_model.add(8,
                                      new activation_model(5,"ENG 217","1","1","90","300"));
                              activation_model.remove(9);
                              activation_model.add(9,
                                      new activation_model(6,"MTH 201","1","1","90","300"));
                              activation_model.remove(10);
                              activation_model.add(10,
                                      new activation_model(7,"PHY 201","1","1","90","300"));
                              activation_model.remove(11);
                              activation_model.add(11,
                                      new activation_model(7,"CHM 201","1","1","90","300"));

                              adapter.notifyDataSetChanged();
                              break;

                  }

                  // Shown after any success whose course is "S", "G" or "A"; an unknown course
                  // value still reaches this message but changes no row.
                  activationMessage("<p style=\"text-align: center;\">Activation was <b>successful!</b><br/> <br/>Please do not uninstall your app after subscription. If you need to update your app, do it from Google Play store. Subscription is per device and not transferable. It cannot be recovered after app is uninstalled.</p>");

            } else {
                  activationMessage("<p style=\"text-align: center;\">Course activation <b>failed!</b><br/> Ensure your internet connection is enabled, and your activation pin is correctly entered.</p>");

            }
      }

      /**
       * Writes the flag for the three general course codes, the same codes case "G" marks in the
       * list.
       */
      private void activate_general_courses(String success) {
            setactivation("CSC 201", Integer.parseInt(success));
            setactivation("STA 211", Integer.parseInt(success));
            setactivation("GST 201", Integer.parseInt(success));

      }

      /**
       * Writes the flag for all twelve course codes that case "A" marks in the list; the keys must
       * match the codes checkforactivation is later called with.
       */
      private void activate_all_courses(String success) {


            setactivation("CSC 201", Integer.parseInt(success));
            setactivation("STA 211", Integer.parseInt(success));
            setactivation("GST 201", Integer.parseInt(success));
            setactivation("ENG 209", Integer.parseInt(success));
            setactivation("ENG 201", Integer.parseInt(success));
            setactivation("ENG 207", Integer.parseInt(success));
            setactivation("MTH 203", Integer.parseInt(success));
            setactivation("ENG 213", Integer.parseInt(success));
            setactivation("ENG 217", Integer.parseInt(success));
            setactivation("MTH 201", Integer.parseInt(success));
            setactivation("PHY 201", Integer.parseInt(success));
            setactivation("CHM 201", Integer.parseInt(success));


      }

      /**
       * Pin dialog for one course; the parameter is used only for the hint, while the request
       * reads the code passed from the click listener.
       */
      private void enter_pin_dialog(String CourseCodeClicked) {

            final View view = this.getLayoutInflater().inflate(R.layout.activation_enter_pin_dialog, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCancelable(false);


            final EditText edt_groupName = (EditText) view.findViewById(R.id.etComments);
            TextView submit = (TextView) view.findViewById(R.id.submit);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);


            edt_groupName.setHint("Unlock "+CourseCodeClicked);

            submit.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        String enteredString = edt_groupName.getText().toString().trim();

                        // A pin passes only if it is exactly 12 characters after trimming and has
                        // none of the lowercase letters i, j, l, u, v or z. For example
                        // "abcd1234efgh" passes, while "abcdi234efgh" fails. The check is
                        // case-sensitive, so uppercase letters are not tested.
                        if (enteredString.length() == 12 &&
                                !enteredString.contains("i") && !enteredString.contains("j") && !enteredString.contains("l") &&
                                !enteredString.contains("u") && !enteredString.contains("v") && !enteredString.contains("z")) {
                              // The request is only queued here, and Volley delivers replies on
                              // the main thread after this click handler returns. So the wait
                              // dialog shown below is up before onResponse can dismiss it.
                              validatebeforerequest(enteredString, "S",CourseCodeClicked);


                              alertDialog.dismiss();
                              pd.setMessage("Please wait...");
                              pd.show();
                        } else {
                              Toast.makeText(getApplicationContext(), "Invalid Pin", Toast.LENGTH_SHORT).show();
                              alertDialog.dismiss();
                              // Only this single-course dialog also shows the failure message for
                              // a malformed pin; the bundle dialogs show just the toast.
                              activationMessage("<p style=\"text-align: center;\">Course activation <b>failed!</b><br/> Ensure your internet connection is enabled, and your activation pin is correctly entered.</p>");


                        }
                  }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        alertDialog.dismiss();
                  }
            });

            alertDialog.setView(view);
            alertDialog.show();
      }


      /**
       * Bundle dialog for all courses; it sends category "A", which onResponse expects back in the
       * reply's "course" field.
       */
      private void enter_pin_dialog_for_A() {

            final View view = this.getLayoutInflater().inflate(R.layout.activation_enter_pin_dialog, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCancelable(false);


            final EditText edt_groupName = (EditText) view.findViewById(R.id.etComments);
            TextView submit = (TextView) view.findViewById(R.id.submit);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);


            edt_groupName.setHint("Unlock all courses");

            submit.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        String enteredString = edt_groupName.getText().toString().trim();

                        if (enteredString.length() == 12 &&
                                !enteredString.contains("i") && !enteredString.contains("j") && !enteredString.contains("l") &&
                                !enteredString.contains("u") && !enteredString.contains("v") && !enteredString.contains("z")) {
                              validatebeforerequest(enteredString, "A","All Courses");


                              alertDialog.dismiss();
                              pd.setMessage("Please wait...");
                              pd.show();
                        } else {
                              Toast.makeText(getApplicationContext(), "Invalid Pin", Toast.LENGTH_SHORT).show();
                              alertDialog.dismiss();
                        }
                  }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        alertDialog.dismiss();
                  }
            });

            alertDialog.setView(view);
            alertDialog.show();
      }


      /**
       * Bundle dialog for the general courses; it sends category "G" and applies the same pin
       * format check as the other dialogs.
       */
      private void enter_pin_dialog_for_G() {

            final View view = this.getLayoutInflater().inflate(R.layout.activation_enter_pin_dialog, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCancelable(false);


            final EditText edt_groupName = (EditText) view.findViewById(R.id.etComments);
            TextView submit = (TextView) view.findViewById(R.id.submit);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);


            edt_groupName.setHint("Unlock all general courses");

            submit.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        String enteredString = edt_groupName.getText().toString().trim();

                        if (enteredString.length() == 12 &&
                                !enteredString.contains("i") && !enteredString.contains("j") && !enteredString.contains("l") &&
                                !enteredString.contains("u") && !enteredString.contains("v") && !enteredString.contains("z")) {
                              validatebeforerequest(enteredString, "G", "Gen Courses");


                              alertDialog.dismiss();
                              pd.setMessage("Please wait...");
                              pd.show();
                        } else {
                              Toast.makeText(getApplicationContext(), "Invalid Pin", Toast.LENGTH_SHORT).show();
                              alertDialog.dismiss();
                        }
                  }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        alertDialog.dismiss();
                  }
            });

            alertDialog.setView(view);
            alertDialog.show();
      }






      //Shared Preference
      public void setactivation(String Course, int Success) {
            // Stores the flag under the course code itself as the key, in the app's default
            // preferences; apply writes to disk in the background.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putInt(Course, Success);
            editor.apply();
      }


      /**
       * POSTs the pin, app id, category, course code, access key and email as form fields. The
       * reply goes to onResponse and errors go to onErrorResponse.
       */
      private void activation_request(final String pin, final String appId,
                                      final String accesskey, final String course_cat, final String CourseCode, final String email) {
            try {
                  // The queue is created once and then shared with register_request, and onDestroy
                  // stops it.
                  if (queue == null) queue = Volley.newRequestQueue(Course_Activation.this);
                  request = new StringRequest(Request.Method.POST, Url, Course_Activation.this, Course_Activation.this) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                              Map<String, String> map = new HashMap<>();
                              map.put("pin", pin);
                              map.put("id", appId);
                              map.put("course", course_cat);
                              map.put("courseCode", CourseCode);
                              map.put("key", accesskey);
                              map.put("email", email);
                              return map;

                        }
                  };


                  queue.add(request);
            }

            catch (Exception e) { Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show(); }
      }

      /**
       * Stays "email" unless a Firebase user is signed in when a request is built.
       */
      private String emailAdress = "email";
      String  Url = "https://www.examsite.example/FUTOApp200/activate.php";

      /**
       * Sent as the "key" form field of every activation request.
       */
      String accesskey = "accesskey";
      String Url1 = "https://www.examsite.example/FUTOApp200/register.php";
      /**
       * Overwritten by validatebeforerequest from the first-launch preference before any request
       * uses it.
       */
      String AppId = "defaultappId";

      /**
       * Returns 0 for a course that was never stored, so callers can treat 0 as locked and 1 as
       * activated.
       */
      public int checkforactivation(String course) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            int gradebook = prefs.getInt(course, 0);
            return gradebook;

      }


      //check for first opening of app
      public void setfirstlaunch(String value) {
            // Stores the value under the app_launch key, the same key checkforfirstlaunch reads
            // and validatebeforerequest uses as the app id.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString(getString(R.string.app_launch), value);
            editor.apply();
      }


      /**
       * Returns "default" when nothing is stored, and that value is then sent as the app id.
       */
      public String checkforfirstlaunch() {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            String appId = prefs.getString(getString(R.string.app_launch), "default");
            return appId;

      }


      /**
       * Stores the registration status under the app_launch1 key read by
       * checkfor_ontime_online_registration.
       */
      public void ontime_online_registration(String value) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString(getString(R.string.app_launch1), value);
            editor.apply();
      }


      /**
       * Returns "no" until something is stored, which sends validatebeforerequest down the
       * registration path.
       */
      public String checkfor_ontime_online_registration() {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            String OnlineRegistration = prefs.getString(getString(R.string.app_launch1), "no");
            return OnlineRegistration;

      }




      /**
       * POSTs the app id as the "user" field; onResponse recognises the reply by its 11-character
       * "name" and then sends the activation request.
       */
      private void register_request(final String appId) {
            try {
                  if (queue == null) queue = Volley.newRequestQueue(Course_Activation.this);
                  request = new StringRequest(Request.Method.POST, Url1, Course_Activation.this, Course_Activation.this) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                              Map<String, String> map = new HashMap<>();
                              map.put("user", appId);
                              //send parameters to the server
                              return map;

                        }
                  };


                  queue.add(request);
            } catch (Exception e) {
                  Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

            }

      }


      /**
       * Chooses between registering first and activating at once, based on the stored registration
       * status.
       */
      private void validatebeforerequest(String enteredString, String s, String CourseCodeClicked) {

            String status = checkfor_ontime_online_registration();
            //checkfor online registration

            AppId = checkforfirstlaunch();

            // The pin and category are saved to fields because the activation request is only sent
            // later, from onResponse, once the registration reply arrives.
            if (status.equals("no")) {
                  register_request(AppId);
                  activation_pin = enteredString;
                  Course_cat = s;

            } else {
                  // The email is read at send time, so the account signed in at that moment is the
                  // one reported.
                  if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        emailAdress = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                  }
                  activation_request(enteredString, AppId, accesskey, s,
                          CourseCodeClicked,emailAdress);
            }


      }

      /**
       * Renders the HTML message in a custom dialog whose only action is DONE.
       */
      private void activationMessage(String message) {

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.update_alert_dialogs, null);
            final AlertDialog messageDialog = new AlertDialog.Builder(this).create();
            dialogBuilder.setView(dialogView);

            TextView title = dialogView.findViewById(R.id.title);
            TextView text = dialogView.findViewById(R.id.desc);
            TextView doneButton = dialogView.findViewById(R.id.update);
            TextView later = dialogView.findViewById(R.id.cancel);

            title.setText("Activation Message");
            text.setText(Html.fromHtml(message));
            doneButton.setText("DONE");
            doneButton.setOnClickListener(view -> {
                  messageDialog.dismiss();
            });

            // INVISIBLE rather than GONE keeps the unused button's space, so the layout does not
            // shift.
            later.setVisibility(View.INVISIBLE);


            messageDialog.setView(dialogView);
            messageDialog.show();
      }
}
