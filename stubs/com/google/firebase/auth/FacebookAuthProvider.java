// Stand-in for Firebase Auth's FacebookAuthProvider (not served here): as Firebase reads the user's
// name and picture from Facebook, the user comes from the Facebook SDK's current Profile (id, name,
// picture URI). With no profile the user has only a uid derived from the token, and no name or email.
package com.google.firebase.auth;

import com.facebook.Profile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            return new AuthCredential(null);
        }
        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            return new AuthCredential(new FirebaseUser(profile.getId(), null, profile.getName(),
                    profile.getProfilePictureUri(200, 200).toString(), false));
        }
        String uid = UUID.nameUUIDFromBytes(accessToken.getBytes(StandardCharsets.UTF_8)).toString();
        return new AuthCredential(new FirebaseUser(uid, null, null, null, false));
    }
}
