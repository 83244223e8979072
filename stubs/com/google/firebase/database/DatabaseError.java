// Stand-in for a Firebase Realtime Database error: handed to onCancelled when the database file
// can't be read.
package com.google.firebase.database;

public class DatabaseError {
}
