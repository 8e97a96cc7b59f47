// Stand-in for Firebase Storage's FirebaseStorage (not served here): the project only takes its
// root reference and stores nothing.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference();
    }
}
