// Stand-in for Firebase Auth's GoogleAuthProvider (not served here): the user comes from the claims
// of the Google ID token (a JWT): sub, email, name, picture, email_verified.
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    // The access token is not used. A token that is not a JWT gives a credential with no user,
    // which signInWithCredential refuses.
    public static AuthCredential getCredential(String idToken, String accessToken) {
        try {
            byte[] payload = Base64.decode(idToken.split("\\.")[1], Base64.URL_SAFE);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            return new AuthCredential(new FirebaseUser(claims.getString("sub"),
                    claims.optString("email", null), claims.optString("name", null),
                    claims.optString("picture", null), claims.optBoolean("email_verified")));
        } catch (Exception e) {
            return new AuthCredential(null);
        }
    }
}
