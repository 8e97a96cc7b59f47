// Stand-in for Firebase Auth's FirebaseAuth (not served here): a plain sign-in that takes the user
// a credential carries and keeps it in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private static volatile FirebaseUser user;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    // The task is complete already; its listeners run on the main thread.
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.user == null) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        user = credential.user;
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        user = null;
    }
}
