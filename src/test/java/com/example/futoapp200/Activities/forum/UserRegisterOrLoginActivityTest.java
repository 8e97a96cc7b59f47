/*
 * Checks the Facebook login path of the sign-in screen. setUp taps the button and captures the
 * intent and login request it sends to FacebookActivity; finishFacebookLogin hands a result for
 * that intent back to the screen. A token result leads through the splash screen to MainActivity
 * and leaves the user's name in Firebase, while a cancel shows a toast and signs no one in.
 * tearDown logs out of both Facebook and Firebase so no session carries into the next test.
 */
package com.example.futoapp200.Activities.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.futoapp200.Activities.MainActivity;
import com.example.futoapp200.Activities.Splashscreen;
import com.example.futoapp200.Host;
import com.example.futoapp200.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterOrLoginActivityTest {
    private UserRegisterOrLoginActivity signIn;
    /**
     * The intent sent to FacebookActivity; results are delivered back against this same intent.
     */
    private Intent facebook;
    /**
     * The login request carried in that intent; both the token and the cancel results are built
     * from it.
     */
    private LoginClient.Request request;

    /** From the launcher: tap the Facebook button, which starts Facebook's login screen for a result. */
    @Before
    public void setUp() throws Exception {
        // Creates the manifest's content providers, where the Facebook SDK initialises itself,
        // before the screen is built.
        Host.startProcess();
        // Clears any Firebase user that an earlier test left signed in.
        FirebaseAuth.getInstance().signOut();
        signIn = Robolectric.buildActivity(UserRegisterOrLoginActivity.class).setup().get();
        signIn.findViewById(R.id.login_button).performClick();
        // The login button starts Facebook's screen for a result, so the intent is read from the
        // started-for-result record.
        facebook = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The request sits in a bundle extra under LoginFragment's keys.
        request = facebook.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
    }

    /** Plays the host: hands back what Facebook's login screen returns, as its LoginFragment does. */
    private void finishFacebookLogin(int resultCode, LoginClient.Result result) {
        shadowOf(signIn).receiveResult(facebook, resultCode, new Intent().putExtra(LoginFragment.RESULT_KEY, result));
        // Runs the callbacks that the delivered result posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookSignInGoesThroughSplashToHomeAndStoresTheUser() {
        // The token's user id f1 matches the profile below and the key later read from Firebase.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "f1",
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Profile.setCurrentProfile(new Profile("f1", "Chidi", null, "Eze", "Chidi Eze", null, null));
        finishFacebookLogin(Activity.RESULT_OK, LoginClient.Result.createTokenResult(request, token));

        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(Splashscreen.class.getName(), next.getComponent().getClassName());
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class, next).setup().get();
        // Moves the clock one second so what the splash screen schedules runs and starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Host.storedUser reads the record under futo_200_first_semester/f1, whose Name must be
        // the profile's full name.
        assertEquals("Chidi Eze", Host.storedUser("f1").get("Name"));
    }

    @Test
    public void cancelledFacebookLoginSaysCancelled() {
        finishFacebookLogin(Activity.RESULT_CANCELED, LoginClient.Result.createCancelResult(request, "User canceled log in."));
        assertEquals("cancelled", ShadowToast.getTextOfLatestToast());
        // A cancelled login must leave Firebase with no current user.
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }
}
