package com.example.futoapp200.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.futoapp200.R;
import com.example.futoapp200.utils.utils;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Entry screen that decides whether a signed-in user moves on to MainActivity. It may also record
 * the user in the Firebase database first.
 */
public class Splashscreen extends AppCompatActivity {
    ImageView image;
    FirebaseAuth auth;
    FirebaseUser user;
    String mUid;
    String StoredUid;
    private static final int SPLASH_DISPLAY_TIME = 500;
    DatabaseReference reference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        utils.getDatabase();
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();
        // With no user signed in there is nothing to check or store: checkUserStatus in onStart goes on to MainActivity.
        if (user == null) return;

        StoredUid = getStoredUid();

        // "Uid" is the fallback from getStoredUid, meaning no user id has been stored yet.
        if (!StoredUid.equals("Uid")) {
            if (user.isEmailVerified()) {
                    gotoMainActivity();
            } else {
                // An unverified user with a stored id is signed out of Firebase and Facebook, and
                // the app closes.
                FirebaseAuth.getInstance().signOut();
                LoginManager.getInstance().logOut();

                finish();
            }
        } else {

            if (FirebaseAuth.getInstance().getCurrentUser().isEmailVerified()) {
                StoreUserInDatabase();
                gotoMainActivity();
            } else {
                StoreUserInDatabase();
                gotoMainActivity();
            }
        }



    }

    @Override
    protected void onStart() {
        // Runs on every start and resume. It stores the current uid under "Current_UserId", or
        // goes to MainActivity when no user is signed in.
        checkUserStatus();
        super.onStart();

    }

    @Override
    protected void onPostResume() {
        checkUserStatus();
        super.onPostResume();



    }
    public String getStoredUid(){
        SharedPreferences prefs = getSharedPreferences("SP_USER", MODE_PRIVATE);
        // Reads the "SP_USER" preferences file, where checkUserStatus stores the uid, and falls back to "Uid" when the key is absent.
        return prefs.getString("Current_UserId", "Uid");
    }
    private void checkUserStatus(){
        if (user != null){
            mUid = user.getUid();

            // Writes to the "SP_USER" preferences file, which getStoredUid reads.
            SharedPreferences.Editor editor = getSharedPreferences("SP_USER", MODE_PRIVATE).edit();
            editor.putString("Current_UserId", mUid);
            editor.apply();
        }

        else {
           gotoMainActivity();
            finish();
        }


    }

    //store the signed-in user's details in firebase database
    private void StoreUserInDatabase(){
        String email = user.getEmail();
        String Name = user.getDisplayName();
        String Uid = user.getUid();
        Uri photoUrl = user.getPhotoUrl();
        Calendar calendar = Calendar.getInstance();
        // setValue replaces the whole node at futo_200_first_semester/<uid>, so every field is
        // rewritten each time. A user with no photo URL gets no PhotoUrl field.
        HashMap<Object, String> hashMap = new HashMap<>();
        hashMap.put("Email", email);
        hashMap.put("Name", Name);
        hashMap.put("Uid", Uid);
        hashMap.put("Date", calendar.getTime().toString());
        hashMap.put("TimeStamp", System.currentTimeMillis() +"");
        hashMap.put("PhotoUrl",photoUrl == null ? null : photoUrl.toString());
        reference = FirebaseDatabase.getInstance().getReference("futo_200_first_semester").child(Uid);
        reference.setValue(hashMap);



    }
    private void gotoMainActivity(){
        //Display the splash screen for SPLASH_DISPLAY_TIME milliseconds and fade in a logo
        image = findViewById(R.id.splash);
        Glide.with(this)
                .load(R.drawable.splash)
                .thumbnail(0.9f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(image);
        Handler handler = new Handler();

        //adding a delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();

                intent.setClass(Splashscreen.this, MainActivity.class);
                startActivity(intent);
                Splashscreen.this.finish();

                // Called after startActivity so the fade applies to this transition.
                overridePendingTransition(R.anim.splashfadein, R.anim.splashfadeout);
            }
        }, SPLASH_DISPLAY_TIME);
    }
}
