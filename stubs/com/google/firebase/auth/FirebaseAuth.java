// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served): a sign-in service
// that lets the code run; every credential sign-in succeeds at once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forResult(new AuthResult() {
        });
    }
}
