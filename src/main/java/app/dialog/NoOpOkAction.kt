/*
 * Empty action, the default OK action of createErrorDialog.
 */
package app.dialog

internal object NoOpOkAction : () -> Unit {
    override fun invoke() {
    }
}
