package app.dormetor

/**
 * Empty singleton with no members.
 */
object DefaultHolder
