package app.onboarding3

/**
 * Whether SMS codes may be sent today: BLOCKED once the day's sends are used up.
 */
enum class AuthStatus {
    OK,
    BLOCKED
}
