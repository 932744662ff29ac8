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

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (APPS) {
            return new ArrayList<>(APPS);
        }
    }

    /** The default app, made for the application (FirebaseInitProvider does it as the app starts). */
    public static FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        synchronized (APPS) {
            // One default app per Application object: a new one (a restarted app) gets its own.
            if (APPS.isEmpty() || APPS.get(0).applicationContext != app) {
                APPS.clear();
                APPS.add(new FirebaseApp(app));
            }
            return APPS.get(0);
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (APPS) {
            if (APPS.isEmpty()) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            return APPS.get(0);
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
