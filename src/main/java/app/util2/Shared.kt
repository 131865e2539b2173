package app.util2

/**
 * Receiver object for the Firebase service accessors, such as `performance`.
 */
object Shared
