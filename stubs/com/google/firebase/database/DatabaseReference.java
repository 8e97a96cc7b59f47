// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): a node of the
// in-memory tree. Writes happen at once; their tasks are complete and report on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(FirebaseDatabase.split(new ArrayList<>(this.path), path));
    }

    public Task<Void> setValue(Object value) {
        try {
            FirebaseDatabase.getInstance().write(path, value);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
