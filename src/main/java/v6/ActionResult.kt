package v6

/**
 * Signal that an action on the device (registration, token) went through; it carries no data.
 */
object ActionResult
