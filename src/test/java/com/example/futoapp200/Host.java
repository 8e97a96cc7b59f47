package com.example.futoapp200;

import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

/**
 * Does what Android does when it starts the app's process and Robolectric leaves out: creates the
 * content providers that the manifest names (the Facebook SDK initialises itself in one).
 */
public final class Host {
    private Host() {
    }

    public static void startProcess() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    /** A Google ID token (a JWT, unsigned) for the given user, as Google sign-in hands it over. */
    public static String idToken(String uid, String email) {
        String claims = "{\"sub\":\"" + uid + "\",\"email\":\"" + email + "\",\"name\":\"Ada Obi\","
                + "\"picture\":\"https://example.com/ada.png\",\"email_verified\":true}";
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".";
    }

    /** Signs a user in through the Firebase Auth stand-in, as the sign-in screen does. */
    public static void signIn(String uid) {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken(uid, uid + "@example.com"), null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, while background threads (Volley, AsyncTask) work; at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Assert.assertTrue(done.getAsBoolean());
    }

    /** Lets the given AsyncTask thread and the main looper work in turn, three rounds: a task, its result, what that starts. */
    public static void settle(ExecutorService background) throws Exception {
        for (int i = 0; i < 3; i++) {
            background.submit(() -> { }).get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Starts the process for the note screens: AsyncTask runs on the given thread, frames come only
     * as time passes (so a listener that keeps selecting cannot hang a test), no personal note is
     * stored, and the user is signed in.
     */
    public static void startWithNoNotes(ExecutorService background, String uid) throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowPausedAsyncTask.overrideExecutor(background);
        startProcess();
        FirebaseDatabase.getInstance().getReference("PersonalNotes").removeValue();
        signIn(uid);
    }

    /** Taps the given row of a new home screen and returns the intent it starts. */
    public static Intent homeRow(int row, ExecutorService background) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.recylerview);
        rows.scrollToPosition(row);
        settle(background);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imageButton).performClick();
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /** Runs the main looper's due tasks one at a time; how often the list got a new adapter. */
    public static int rebuilds(RecyclerView list) {
        int rebuilds = 0;
        while (!Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
            Object before = list.getAdapter();
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            rebuilds += before == list.getAdapter() ? 0 : 1;
        }
        return rebuilds;
    }

    /** The user record that the splash screen keeps in Firebase, or null. */
    public static Map<?, ?> storedUser(String uid) {
        Object[] stored = new Object[1];
        FirebaseDatabase.getInstance().getReference("futo_200_first_semester").child(uid)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        stored[0] = snapshot.getValue(Map.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (Map<?, ?>) stored[0];
    }
}
