package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import java.io.File;

/**
 * Stand-in for Cloud Firestore (a server out of reach here): each document is a JSON file,
 * firestore/{collection}/{id}.json under the app's files dir, or under the directory that the
 * system property "firestore.dir" names.
 */
public class FirebaseFirestore {
    private final File root;

    private FirebaseFirestore(File root) {
        this.root = root;
    }

    public static FirebaseFirestore getInstance() {
        String dir = System.getProperty("firestore.dir");
        return new FirebaseFirestore(dir != null ? new File(dir)
                : new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firestore"));
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(new File(root, path));
    }
}
