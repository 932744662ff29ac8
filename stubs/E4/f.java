package E4;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import java.util.Map;

/** Firestore's DocumentReference under its packed name: b() is get(), c(data, options) is set(data, options). */
public final class f {
    private final DocumentReference ref;

    public f(DocumentReference ref) {
        this.ref = ref;
    }

    public Task<DocumentSnapshot> b() {
        return ref.get();
    }

    public Task<Void> c(Map<String, ?> data, v_2 options) {
        return ref.set(data, options.options);
    }
}
