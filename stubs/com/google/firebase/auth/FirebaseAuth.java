// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served): a sign-in service
// that lets the code run; a phone credential signs in only with the code issued with its verification id
// (PhoneAuthProvider), any other credential at once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String issued = PhoneAuthProvider.CODES.get(String.valueOf(phone.getVerificationId()));
            if (issued == null) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                        "The verification ID used to create the phone auth credential is invalid."));
            }
            if (!issued.equals(phone.getSmsCode())) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The SMS verification code used to create the phone auth credential is invalid."));
            }
        }
        return Tasks.forResult(new AuthResult() {
        });
    }
}
