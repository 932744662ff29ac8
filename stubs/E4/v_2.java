package E4;

import com.google.firebase.firestore.SetOptions;

/** Firestore's SetOptions under its packed name; c is SetOptions.merge(). */
public final class v_2 {
    public static final v_2 c = new v_2(SetOptions.merge());

    final SetOptions options;

    private v_2(SetOptions options) {
        this.options = options;
    }
}
