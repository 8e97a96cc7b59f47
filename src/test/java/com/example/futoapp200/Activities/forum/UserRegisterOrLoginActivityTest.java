package com.example.futoapp200.Activities.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.futoapp200.Host;
import com.example.futoapp200.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterOrLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.startProcess();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void launcherShowsTheSignInButtons() {
        UserRegisterOrLoginActivity activity = Robolectric.buildActivity(UserRegisterOrLoginActivity.class).setup().get();
        SignInButton google = activity.findViewById(R.id.sign_in_button);
        LoginButton facebook = activity.findViewById(R.id.login_button);
        assertEquals(View.VISIBLE, google.getVisibility());
        assertTrue(facebook.getText().toString().contains("Facebook"));
    }
}
