/*
 * Negates its argument as a Boolean; a non-Boolean argument throws ClassCastException.
 */
package app.common

internal object BooleanNegator : Function1<Any?, Boolean> {
    override fun invoke(boolean: Any?) = !(boolean as Boolean)
}
