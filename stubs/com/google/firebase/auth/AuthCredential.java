// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth, not served): the credential a sign-in takes.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
