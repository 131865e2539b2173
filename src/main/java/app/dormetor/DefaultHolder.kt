package app.dormetor

/**
 * Empty singleton with no members.
 */
object DefaultHolder {
    /** The code reads the singleton as `DefaultHolder.instance`. */
    val instance: DefaultHolder
        get() = this
}
