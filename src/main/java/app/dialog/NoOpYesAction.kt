/*
 * Empty action, the default yes action of createYesDialog and createMessageDialog.
 */
package app.dialog

internal object NoOpYesAction : () -> Unit {
    override fun invoke() {
    }
}
