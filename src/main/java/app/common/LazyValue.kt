/*
 * Runs initializer on the first read of lazyValue, then caches the result.
 */
package app.common

public class LazyValue<T>(val initializer: Function0<T>) {

    public val lazyValue: Lazy<Any?> = lazy(LazyValueInvoker(this))
}
