package com.google.firebase;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase's app registry: the Firebase apps initialised in this process. No Firebase
 * project is configured on this machine, so none is until something initialises one.
 */
public class FirebaseApp {
    private static final List<FirebaseApp> APPS = new ArrayList<>();

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (APPS) {
            return new ArrayList<>(APPS);
        }
    }
}
