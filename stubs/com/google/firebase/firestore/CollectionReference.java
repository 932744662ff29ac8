package com.google.firebase.firestore;

import java.io.File;

/** Stand-in for a Firestore collection: a directory of document files. */
public class CollectionReference {
    private final File dir;

    CollectionReference(File dir) {
        this.dir = dir;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(new File(dir, id + ".json"));
    }
}
