// Stand-in for a Firebase Realtime Database snapshot: the value read at a reference's path.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        // Casts only; Firebase converts types.
        return valueType.cast(value);
    }
}
