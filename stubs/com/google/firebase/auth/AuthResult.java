package com.google.firebase.auth;

/** Stand-in for the outcome of a sign-in: the user it signed in. */
public interface AuthResult {
    FirebaseUser getUser();
}
