/*
 * Opens Settings from the home screen's menu as a signed-in user. It checks the app-key text,
 * where each entry leads (a mail chooser, two web pages and the FAQ screen), and finally that
 * logging out clears the Firebase user and finishes the screen. Each started intent is read with
 * `getNextStartedActivity`, which consumes it, so every check sees only the intent that the click
 * just before it started.
 */
package com.example.futoapp200.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.futoapp200.Host;
import com.example.futoapp200.Models.Fqa;
import com.example.futoapp200.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void contactAboutPrivacyFaqAppKeyAndSignOut() throws Exception {
        Host.startProcess();
        // A user is signed in so that logging out has something to clear.
        Host.signIn("u1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent the menu started.
        Settings screen = Robolectric.buildActivity(Settings.class, intent).setup().get();
        assertEquals("Your App key is default", ((TextView) screen.findViewById(R.id.textViewAppID)).getText().toString());

        screen.findViewById(R.id.mContactUs).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Contact opens a chooser wrapping a `SENDTO` intent with a "mailto:" address.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getDataString().startsWith("mailto:"));
        screen.findViewById(R.id.mAboutUs).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("/about_us.php"));
        screen.findViewById(R.id.mPrivacy).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("privacy_policy"));
        screen.findViewById(R.id.mFAQ).performClick();
        assertEquals(Fqa.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.mLogout).performClick();
        // The logout dialog's `update` button is its confirm button. Pressing it signs out and
        // finishes Settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(screen.isFinishing());
    }
}
