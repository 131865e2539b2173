/*
 * Lists two transition kinds, NONE and FADE, as plain constants without data.
 */
package app.transition

enum class TransitionType {
    NONE,
    FADE
}
