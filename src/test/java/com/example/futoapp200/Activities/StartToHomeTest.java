/*
 * Follows each way into the home screen: Google sign-in, an already signed-in user, and a user
 * with no photo or no user at all. It then checks that every home row and menu item starts its
 * screen. `follow` turns the last started intent into a real Robolectric activity, and
 * `throughSplash` passes the splash screen's delay on the simulated clock. Each test starts signed
 * out after `Host.startProcess`, and sign-in results are checked through `Host.storedUser`, which
 * returns the user's stored fields or null.
 */
package com.example.futoapp200.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.Bookmark.BookMarks;
import com.example.futoapp200.Activities.CBT.SelectContentActivityCBT;
import com.example.futoapp200.Activities.PastQuestion.SelectContentActivityPastQuestion;
import com.example.futoapp200.Activities.PersonalNote.PersonalNoteActivity;
import com.example.futoapp200.Activities.TestQuestion.SelectContentActivityTestPastQuestion;
import com.example.futoapp200.Activities.forum.UserRegisterOrLoginActivity;
import com.example.futoapp200.GpCalculator.GpCalculatorActivity;
import com.example.futoapp200.Host;
import com.example.futoapp200.Models.NotificationActivity;
import com.example.futoapp200.Models.NotificationMessages;
import com.example.futoapp200.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartToHomeTest {

    @Before
    public void setUp() throws Exception {
        Host.startProcess();
        // Every test begins signed out unless it signs in itself.
        FirebaseAuth.getInstance().signOut();
    }

    /** Starts the screen that the last started intent names, as Android does. */
    private static Activity follow(Activity from) {
        // Consumes the next started intent. The assertion names the screen that started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        try {
            // Loading the class by name lets any activity be followed without knowing its type. A
            // name that is not found fails the test as an `AssertionError`.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the splash screen and its delay, and returns the screen it goes on to. */
    private static Activity throughSplash(Activity signIn) {
        Activity splash = follow(signIn);
        assertEquals(Splashscreen.class, splash.getClass());
        // The splash moves on only after its delay, so the clock is advanced one second before
        // following it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return follow(splash);
    }

    @Test
    public void googleSignInGoesThroughSplashToHomeAndStoresTheUser() {
        UserRegisterOrLoginActivity signIn = Robolectric.buildActivity(UserRegisterOrLoginActivity.class).setup().get();
        // The tap lands on the button inside SignInButton.
        ((ViewGroup) signIn.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        // The sign-in screen starts Google's hub for a result, so `receiveResult` can answer that
        // same intent.
        Intent google = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.getComponent().getClassName());

        // What Google Play services hands back after the user picks an account.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("u1", Host.idToken("u1", "ada@example.com"),
                "ada@example.com", "Ada Obi", "Ada", "Obi", Uri.parse("https://example.com/ada.png"),
                Long.MAX_VALUE / 2000, "u1", new HashSet<>());
        // Hands the account back as a successful result of that intent, under the extra key given
        // here.
        shadowOf(signIn).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // Idling lets the activity finish signing in to Firebase and start the splash.
        shadowOf(Looper.getMainLooper()).idle();

        Activity home = throughSplash(signIn);
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("u1", FirebaseAuth.getInstance().getCurrentUser().getUid());
        // The stored record takes its email from the Google account.
        assertEquals("ada@example.com", Host.storedUser("u1").get("Email"));
    }

    @Test
    public void signedInUserSkipsTheSignInScreenAndComesBackAsStored() {
        Host.signIn("u2");
        UserRegisterOrLoginActivity first = Robolectric.buildActivity(UserRegisterOrLoginActivity.class).setup().get();
        // A user already signed in makes the sign-in screen finish during setup and start the
        // splash.
        assertTrue(first.isFinishing());
        assertEquals(MainActivity.class, throughSplash(first).getClass());
        // The second start finds the uid that the first one stored.
        assertEquals("u2", first.getSharedPreferences("SP_USER", 0).getString("Current_UserId", null));
        assertNotNull(Host.storedUser("u2"));
        // A known user goes straight home: the user record is not written again.
        FirebaseDatabase.getInstance().getReference("futo_200_first_semester").child("u2").removeValue();
        UserRegisterOrLoginActivity second = Robolectric.buildActivity(UserRegisterOrLoginActivity.class).setup().get();
        assertEquals(MainActivity.class, throughSplash(second).getClass());
        // The record removed above stays absent, which shows that the second start did not write
        // it again.
        assertEquals(null, Host.storedUser("u2"));
    }

    @Test
    public void noUserOrAUserWithNoPhotoStillGoesHome() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // With no user, the splash still starts the home screen after its one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A Google account with no profile photo: its ID token has no picture claim.
        String claims = "{\"sub\":\"u3\",\"email\":\"u3@example.com\",\"name\":\"Uche\",\"email_verified\":true}";
        // The token's middle part is the claims JSON in URL-safe Base64 without line breaks, and
        // its signature part is empty.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("e30."
                + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + ".", null));
        UserRegisterOrLoginActivity signIn = Robolectric.buildActivity(UserRegisterOrLoginActivity.class).setup().get();
        assertEquals(MainActivity.class, throughSplash(signIn).getClass());
        assertEquals("Uche", Host.storedUser("u3").get("Name"));
        // The name comes from the "name" claim, and the photo URL stays null because there is no
        // picture claim.
        assertEquals(null, Host.storedUser("u3").get("PhotoUrl"));
    }

    @Test
    public void homeShowsTheSevenRowsAndEachOpensItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.recylerview);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Lecture Notes", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Indexed by home row. Null marks row 3, which shows a "MANUAL SOLUTIONS" toast and starts
        // nothing.
        Class<?>[] screens = {SelectContentActivityLectureNote.class, SelectContentActivityPastQuestion.class,
                SelectContentActivityCBT.class, null, SelectContentActivityTestPastQuestion.class,
                PersonalNoteActivity.class, GpCalculatorActivity.class};
        for (int row = 0; row < screens.length; row++) {
            // Scrolling and idling lay the row out so that its view holder is not null.
            rows.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imageButton).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (screens[row] == null) {
                assertEquals(null, next);
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("MANUAL SOLUTIONS"));
                continue;
            }
            assertEquals(screens[row].getName(), next.getComponent().getClassName());
            // Row 0 carries its course list under "PersonalNoteCourseList", and rows 1, 2 and 4
            // carry theirs under "CourseList". Row 3 has already been skipped by `continue`.
            if (row < 5) {
                String key = row == 0 || row == 5 ? "PersonalNoteCourseList" : "CourseList";
                assertTrue(((List<?>) next.getSerializableExtra(key)).size() > 0);
            }
        }

        // Menu items and the screens they reach are paired by index.
        int[] items = {R.id.menu_settings, R.id.menu_activation, R.id.menu_bookmarks, R.id.menu_messages, R.id.menu_notifications};
        Class<?>[] reached = {Settings.class, Course_Activation.class, BookMarks.class, NotificationMessages.class, NotificationActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            assertEquals(reached[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
