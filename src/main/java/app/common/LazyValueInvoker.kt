/*
 * Initializer for LazyValue's lazy, forwarding to its stored initializer function.
 */
package app.common

internal class LazyValueInvoker<T>(private val delegate: LazyValue<T>) : Function0<Any?> {

    override fun invoke(): Any? {
        return delegate.initializer.invoke()
    }

}
