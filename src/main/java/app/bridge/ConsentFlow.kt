/*
 * Names the three consent flows: ONBOARDING, SETTING and WITHDRAW.
 */
package app.bridge

enum class ConsentFlow {
    ONBOARDING,
    SETTING,
    WITHDRAW
}
