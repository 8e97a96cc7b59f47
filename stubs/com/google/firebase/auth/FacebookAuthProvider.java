// Stand-in for Firebase Auth's FacebookAuthProvider (not served here): a Facebook access token
// carries no profile, so the user has only a uid derived from the token, and no name or email.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            return new AuthCredential(null);
        }
        String uid = UUID.nameUUIDFromBytes(accessToken.getBytes(StandardCharsets.UTF_8)).toString();
        return new AuthCredential(new FirebaseUser(uid, null, null, null, false));
    }
}
