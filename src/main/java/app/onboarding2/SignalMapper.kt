package app.onboarding2

import v6.ActionResult

/**
 * Every action result maps to the same Unit value, so only the arrival of an update
 * carries meaning.
 */
object SignalMapper : (ActionResult) -> Unit by ({ Unit })
