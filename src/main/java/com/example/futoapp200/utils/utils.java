package com.example.futoapp200.utils;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Holds the one Firebase database instance of the app.
 */
public class utils {
    private static FirebaseDatabase mDatabase;

    public static FirebaseDatabase getDatabase() {
        if (mDatabase == null) {
            mDatabase = FirebaseDatabase.getInstance();
        }
        return mDatabase;
    }
}
