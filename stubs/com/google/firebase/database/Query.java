// Stand-in for Firebase Realtime Database's Query (not served here): a path of the in-memory tree,
// optionally keeping only the children whose given child equals a value.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final List<String> path;
    private final String orderBy;
    private final Object equal;

    Query(List<String> path, String orderBy, Object equal) {
        this.path = path;
        this.orderBy = orderBy;
        this.equal = equal;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(listener);
    }

    // Everything is in memory already.
    public void keepSynced(boolean keepSynced) {
    }

    // A copy of the data this query sees in the tree (called under the database's lock).
    Object view(Object node) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        if (equal == null) {
            return FirebaseDatabase.copy(node);
        }
        TreeMap<String, Object> kept = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                if (e.getValue() instanceof Map && Objects.equals(((Map<?, ?>) e.getValue()).get(orderBy), equal)) {
                    kept.put((String) e.getKey(), FirebaseDatabase.copy(e.getValue()));
                }
            }
        }
        return kept.isEmpty() ? null : kept;
    }
}
