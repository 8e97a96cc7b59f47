// Stand-in for Firebase Auth's AuthCredential (not served here): holds the user its provider read
// from the token, or null when the token told nothing.
package com.google.firebase.auth;

public class AuthCredential {
    final FirebaseUser user;

    AuthCredential(FirebaseUser user) {
        this.user = user;
    }
}
