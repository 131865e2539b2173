/*
 * Declares a single method that accepts a no-argument action for the implementer to run.
 */
package app.deeplink

interface NavigationCallback {
    fun runOnReady(callback: () -> Unit)
}
