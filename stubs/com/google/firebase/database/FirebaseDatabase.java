// Stand-in for Firebase Realtime Database's FirebaseDatabase (not served here): one in-memory tree
// for the process. Value listeners get the data at once and again whenever it changes, always on
// the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Listening> listenings = new ArrayList<>();

    private static class Listening {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Listening(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(split(new ArrayList<>(), path));
    }

    static List<String> split(List<String> path, String more) {
        for (String part : more.split("/")) {
            if (!part.isEmpty()) {
                path.add(part);
            }
        }
        return path;
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        Listening l = new Listening(query, listener);
        listenings.add(l);
        l.last = query.view(root);
        deliver(l);
    }

    /**
     * Removes the listener from every query it was added on, whereas Firebase removes it only from
     * the query whose removeEventListener is called.
     */
    synchronized void unlisten(ValueEventListener listener) {
        listenings.removeIf(l -> l.listener == listener);
    }

    // Replaces the node at path (null removes it), drops emptied parents, and tells every listener
    // whose data changed.
    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Object data = toData(value);
        List<TreeMap<String, Object>> nodes = new ArrayList<>();
        TreeMap<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            nodes.add(node);
            Object next = node.get(key);
            if (!(next instanceof TreeMap)) {
                next = new TreeMap<String, Object>();
                node.put(key, next);
            }
            node = (TreeMap<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (data == null) {
            node.remove(last);
        } else {
            node.put(last, data);
        }
        for (int i = nodes.size() - 1; i >= 0 && node.isEmpty(); i--) {
            nodes.get(i).remove(path.get(i));
            node = nodes.get(i);
        }
        for (Listening l : listenings) {
            Object now = l.query.view(root);
            if (!Objects.equals(now, l.last)) {
                l.last = now;
                deliver(l);
            }
        }
    }

    private static void deliver(Listening l) {
        DataSnapshot snapshot = new DataSnapshot(l.last);
        new Handler(Looper.getMainLooper()).post(() -> l.listener.onDataChange(snapshot));
    }

    // The callers write maps of strings and numbers: stored as a TreeMap without the null values.
    static Object toData(Object value) {
        // Only a top-level map is converted; any other object is stored as given, whereas Firebase
        // would turn a plain object into a map of its properties.
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            if (e.getValue() != null) {
                map.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return map.isEmpty() ? null : map;
    }

    static Object copy(Object data) {
        if (!(data instanceof Map)) {
            return data;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
            map.put((String) e.getKey(), copy(e.getValue()));
        }
        return map.isEmpty() ? null : map;
    }
}
