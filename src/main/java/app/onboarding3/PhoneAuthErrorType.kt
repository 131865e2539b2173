/*
 * Phone auth failure categories with numeric codes; unmatched failures become Others, code 99.
 */
package app.onboarding3

enum class PhoneAuthErrorType(val code: Int) {
    FirebaseAuthInvalidCredentialsException(1),
    FirebaseAuthException(2),
    FirebaseTooManyRequestsException(3),
    FirebaseApiNotAvailableException(4),
    Others(99)
}
