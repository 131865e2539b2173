/*
 * Empty action, the default no action of createYesNoDialog.
 */
package app.dialog

internal object NoOpRetryAction : () -> Unit {
    override fun invoke() {
    }
}
