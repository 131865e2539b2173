/*
 * Discards its input and always returns Unit.
 */
package app.common2


object NavigationResetMapper : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        return Unit
    }
}
