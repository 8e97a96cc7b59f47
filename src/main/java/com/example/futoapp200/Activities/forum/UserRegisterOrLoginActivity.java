/*
 * Lets a user sign in with Google or Facebook, turns the token from either provider into a
 * Firebase session, and then opens the splash screen. onCreate checks Firebase first: a user who
 * is already signed in is sent straight on. Otherwise it shows the login layout and builds the
 * Google client and the Facebook callback manager. onActivityResult sends results carrying
 * RC_SIGN_IN to firebaseAuthWithGoogle and every other request code to the callback manager. The
 * manager passes Facebook results to the callback that fbloginbutton registered, which calls
 * handleFacebookAccessToken. Either path finishes this activity only after Firebase sign-in
 * succeeds.
 */
package com.example.futoapp200.Activities.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.futoapp200.Activities.Splashscreen;
import com.example.futoapp200.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

public class UserRegisterOrLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only after a Facebook credential signs in to Firebase, and read there to check the
     * display name.
     */
    FirebaseUser user;

    SignInButton signInButton;

    /**
     * Tags the intent started by signIn, so onActivityResult can tell a Google result from one
     * meant for Facebook.
     */
    int RC_SIGN_IN = 100;

    /**
     * Built in onCreate only when nobody is signed in; signIn asks it for the sign-in intent.
     */
    GoogleSignInClient mGoogleSignInClient;

    LoginButton loginButton;

    /**
     * Created in onCreate on the login path; fbloginbutton registers its callback against it, and
     * onActivityResult feeds it results.
     */
    CallbackManager callbackManager;

    private FirebaseAuth mAuth;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result started by signIn carries 100 and takes this branch; any other request code
        // goes to the Facebook manager.
        if (requestCode == RC_SIGN_IN){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // getResult throws ApiException when the Google flow failed or was cancelled, so
                // this call only runs with a real account.
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed; nothing is shown
            }
        }else {
            // Facebook's login result reaches the callback registered in fbloginbutton through
            // the login button, not through this call.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // The ID token exists because onCreate asked for it with requestIdToken; the access-token
        // argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // With the activity passed in, the Task API drops this listener when the activity stops,
        // so the callback does not run against a stopped screen.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, go on to the splash screen
                            mAuth.getCurrentUser();
                            // finish removes the login screen from the back stack, so Back from
                            // the splash screen does not return here.
                            startActivity(new Intent(UserRegisterOrLoginActivity.this, Splashscreen.class));
                            finish();
                        } else {
                            // If sign in fails, display a message to the user.
                            Toast.makeText(UserRegisterOrLoginActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash layout is shown first and is replaced with the login layout only when nobody
        // is signed in.
        setContentView(R.layout.activity_splashscreen);

        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();


        // A Firebase user left from an earlier session skips the login screen entirely.
        if (currentUser != null){
            setContentView(R.layout.activity_splashscreen);
            startActivity(new Intent(UserRegisterOrLoginActivity.this, Splashscreen.class));

            finish();
        }else {
            setContentView(R.layout.activity_user_register_or_login);

            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);


            signInButton = findViewById(R.id.sign_in_button);
            signInButton.setSize(SignInButton.SIZE_STANDARD);
            signInButton = findViewById(R.id.sign_in_button);
            // The activity is the click listener; onClick dispatches on the view id.
            signInButton.setOnClickListener(UserRegisterOrLoginActivity.this);


            callbackManager = CallbackManager.Factory.create();
            loginButton = findViewById(R.id.login_button);
            // Asks Facebook for these two permissions when the button starts its login.
            loginButton.setReadPermissions("email", "public_profile");

        }



    }

    /**
     * Registers the Facebook result callback on the login button each time it is called. The
     * button hands its login result to it.
     */
    public void fbloginbutton(View view) {
        // The callback is registered again on each call; it receives the login result that
        // callbackManager gets from onActivityResult.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Toast.makeText(UserRegisterOrLoginActivity.this, "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(UserRegisterOrLoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }


        });
    }

    @Override
    public void onClick(View v) {
        // Only the Google button is handled; clicks from any other view id do nothing.
        switch (v.getId()){
            case R.id.sign_in_button:
                signIn();
                break;
        }
    }

    private void handleFacebookAccessToken(AccessToken token) {

        // The Facebook access token string becomes the Firebase credential.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(
                        this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // Sign in success, update UI with the signed-in user's information

                                    user = mAuth.getCurrentUser();
                                    // A user with no display name is rejected: both the Facebook
                                    // and Firebase sessions are signed out so the next try starts
                                    // clean, and a long toast explains the refusal.
                                    if (user.getDisplayName() != null) {
                                        startActivity(new Intent(UserRegisterOrLoginActivity.this, Splashscreen.class));

                                        finish();
                                    }else {
                                        LoginManager.getInstance().logOut();
                                        mAuth.signOut();
                                        Toast.makeText(UserRegisterOrLoginActivity.this, "Sorry, Facebook has not verified your email address yet. Try Google Login...", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });
    }


    private void signIn(){
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result returns through onActivityResult, tagged with RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
}
