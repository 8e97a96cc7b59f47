/*
 * Settings screen whose five cards all go through one onClick switch on the view id. The cards
 * open an email chooser, the about and privacy pages in a browser, the FAQ activity, and a
 * sign-out confirmation. onCreate also shows a launch key read from the default SharedPreferences.
 * The confirm button of showLogOutDialog calls logout, which signs out of Firebase and, when a
 * Facebook profile and token exist, out of Facebook, then closes the screen.
 */
package com.example.futoapp200.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.example.futoapp200.Models.Fqa;
import com.example.futoapp200.R;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

public class Settings extends AppCompatActivity implements View.OnClickListener {
    private CardView cContactUs,AboutUs,FQA,Privacy,Logout;
    private TextView AppId;
    /**
     * Holds the value returned by checkforfirstlaunch.
     */
    String AppIdString = "";
    private ActionBar actionBar;



    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        cContactUs = findViewById(R.id.mContactUs);
        AboutUs = findViewById(R.id.mAboutUs);
        FQA = findViewById(R.id.mFAQ);
        Privacy = findViewById(R.id.mPrivacy);
        Logout = findViewById(R.id.mLogout);
        AppId = findViewById(R.id.textViewAppID);

        //listeners
        cContactUs.setOnClickListener(this);
        FQA.setOnClickListener(this);
        AboutUs.setOnClickListener(this);
        Privacy.setOnClickListener(this);
        Logout.setOnClickListener(this);

        // Assigns and tests in one expression; any value other than "no" is shown in bold inside
        // "Your App key is …", while "no" is shown as plain text.
        if (!(AppIdString = checkforfirstlaunch()).equals("no"))
            AppId.setText(Html.fromHtml("Your App key is <b>"+ AppIdString +"<b/>"));
        else
            AppId.setText(AppIdString);


    }

    @Override
    public void onClick(View v) {

        // The activity itself is the listener for every card, so the view id picks the action.
        switch (v.getId()){
            case R.id.mContactUs:
                // ACTION_SENDTO with a mailto URI limits the targets to email apps, and the
                // chooser lets the user pick one.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","support@app-site.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Contact FUTO E-Learning App 200");
                intent.putExtra(Intent.EXTRA_TEXT, "Add your Message Here!");
                startActivity(Intent.createChooser(intent,"Send Email:"));
                break;

            case R.id.mAboutUs: {
                // ACTION_VIEW with a web URI opens the page in a browser.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.app-site.example/about_us.php")));
                break;
            }
            case R.id.mFAQ: {
                startActivity(new Intent(this, Fqa.class));
                break;
            }
            case R.id.mPrivacy: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.app-site.example/privacy_policy_and_terms_and_condition.php")));
                break;
            }
            case R.id.mLogout: {
                showLogOutDialog();
                break;
            }
        }

    }






    public String checkforfirstlaunch(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When the key is absent this returns "default", so the screen shows "Your App key is
        // default".
        String appfirstlaunchkey = prefs.getString(getString(R.string.app_launch), "default");


        return appfirstlaunchkey;
    }
    private void showLogOutDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(R.layout.logout_alert_dialogs, null);
        // Both buttons dismiss logoutDialog, the dialog actually shown. The builder alert only
        // receives the view.
        AlertDialog logoutDialog = new AlertDialog.Builder(this).create();

        alert.setView(mView);
        TextView title = mView.findViewById(R.id.title);
        TextView desc = mView.findViewById(R.id.desc);
        final TextView update = mView.findViewById(R.id.update);
        final TextView cancel = mView.findViewById(R.id.cancel);


        title.setText("Sign out");
        desc.setText(Html.fromHtml("<b><i>Are you sure you want to log out?<i/>" +
                "<b/>"));

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                logout();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });

        // The inflated view is given to logoutDialog, and that dialog is the one shown.
        logoutDialog.setView(mView);

        logoutDialog.show();
    }

    private void logout() {
        // With no Firebase user signed in, the screen just closes.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            finish();
            return;

        } else {
            FirebaseAuth.getInstance().signOut();
            // The Facebook logout runs only when both a profile and an access token are present.
            if (Profile.getCurrentProfile() != null && AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();

            }
            finish();
        }


    }
}
