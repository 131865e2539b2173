/*
 * Function object that does nothing when invoked and returns Unit.
 */
package app.dialog

internal object NoOpDismissAction : () -> Unit {
    override fun invoke() {
    }
}
