/*
 * Empty action, the default yes action of createYesNoDialog.
 */
package app.dialog

internal object NoOpCancelAction : () -> Unit {
    override fun invoke() {
    }
}
