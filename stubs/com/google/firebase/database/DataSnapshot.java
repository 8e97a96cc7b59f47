// Stand-in for Firebase Realtime Database's DataSnapshot (not served here): the data at a path at
// one moment; children come in key order.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    // String, Boolean, Long, Double or a Map of these; null where nothing is stored.
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    // A map becomes an object of the class through its fields of the same names.
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }
}
