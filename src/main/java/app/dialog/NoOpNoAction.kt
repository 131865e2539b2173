/*
 * Empty action, the default for createMessageDialog and ServiceErrorDialog callbacks.
 */
package app.dialog

internal object NoOpNoAction : () -> Unit {
    override fun invoke() {
    }
}
