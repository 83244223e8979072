// Stand-in for a Firebase Realtime Database reference: a path in the JSON document that
// FirebaseDatabase names. A listener gets the value there once, on the main thread, or
// onCancelled when the document can't be read.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            String file = System.getProperty("firebase.database", "stubs/firebase-database.json");
            // Reads the file synchronously here; Firebase loads data in the background.
            Object node = new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue();
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    // A key under a JSON array yields null here; Firebase would find index keys
                    // such as 0.
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                }
            }
            final DataSnapshot snapshot = new DataSnapshot(node == JSONObject.NULL ? null : node);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            });
        } catch (IOException | JSONException e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(new DatabaseError());
                }
            });
        }
        return listener;
    }
}
