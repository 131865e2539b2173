/*
 * Supplies a boxed false each time it is invoked.
 */
package app.flutter.container

object FalseSupplier : () -> Any? {
    override fun invoke(): Any? {
        return false
    }
}
