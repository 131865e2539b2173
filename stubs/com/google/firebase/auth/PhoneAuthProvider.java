// Stand-in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth, not served): the credential
// factory, the verification request and its callback/token types. No SMS is ever sent: a request for a number
// is answered at once with a new verification id (onCodeSent); the six-digit code issued with it is printed
// (as the SMS would carry it) and kept for FirebaseAuth's sign-in; the last one is what the phone's user reads.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /** The code issued with each verification id. */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The code the last SMS carried, as the phone's user reads it (the start's ${smsCode}). */
    public static volatile String lastSmsCode;

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /** Asks for a code to be sent to the number; a resend passes the token of the code sent before. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        if (phoneNumber == null || !phoneNumber.matches("\\+?[0-9]{10,15}")) {
            callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        CODES.put(verificationId, code);
        lastSmsCode = code;
        System.out.println("SMS TO " + phoneNumber + ": " + code);
        callbacks.onCodeSent(verificationId, token != null ? token : new ForceResendingToken());
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Lets a later request resend the code to the same number. */
    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
