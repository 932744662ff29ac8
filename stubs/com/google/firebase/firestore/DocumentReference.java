package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.json.JSONObject;

/** Stand-in for a Firestore document: its fields kept as one JSON object in a file. */
public class DocumentReference {
    /** Writers of all documents take turns, as the server orders writes. */
    private static final Object LOCK = new Object();

    private final File file;

    DocumentReference(File file) {
        this.file = file;
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(new DocumentSnapshot(read()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Writes the map's fields; with merge they go over the stored ones, else they replace them. */
    public Task<Void> set(Object data, SetOptions options) {
        try {
            synchronized (LOCK) {
                JSONObject fields = options.merge && file.exists() ? read() : new JSONObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                    fields.put((String) e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
                }
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), fields.toString().getBytes(StandardCharsets.UTF_8));
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> delete() {
        synchronized (LOCK) {
            file.delete();
        }
        return Tasks.forResult(null);
    }

    private JSONObject read() throws Exception {
        synchronized (LOCK) {
            if (!file.exists()) return null;
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }
}
