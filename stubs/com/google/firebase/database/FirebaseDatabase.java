// Stand-in for the Firebase Realtime Database client and its server (not served from Maven Central).
// The database is a JSON document in the file that the system property "firebase.database" names
// (default: stubs/firebase-database.json); a reference's listener gets the value at its path.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no FirebaseApp; Firebase throws IllegalStateException without one.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
