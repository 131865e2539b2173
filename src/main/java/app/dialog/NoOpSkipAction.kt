/*
 * Empty action, the default no action of ServiceErrorDialog.
 */
package app.dialog

internal object NoOpSkipAction : () -> Unit {
    override fun invoke() {
    }
}
