package app.onboarding2

import app.common.ConfigHolder
import v6.ActionResult

/**
 * Every action result maps to the same ConfigHolder value, so only the arrival of an update
 * carries meaning.
 */
object SignalMapper : (ActionResult) -> ConfigHolder by ({ ConfigHolder })
