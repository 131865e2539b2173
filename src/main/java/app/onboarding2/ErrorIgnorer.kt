/*
 * Error handler that does nothing, so any received Throwable is dropped.
 */
package app.onboarding2

object ErrorIgnorer : (Throwable) -> Unit by ({})
