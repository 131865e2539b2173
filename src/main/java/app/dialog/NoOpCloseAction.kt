/*
 * Function object that does nothing when invoked and returns Unit.
 */
package app.dialog

internal object NoOpCloseAction : () -> Unit {
    override fun invoke() {
    }
}
