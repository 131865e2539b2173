/*
 * Wraps a Kotlin callback so that RxJava3 can subscribe it as a Consumer. Each emitted item goes
 * straight to the wrapped function.
 */
package app.flutter.container

import io.reactivex.rxjava3.functions.Consumer

/**
 * Adapts a Kotlin function to Consumer; every kind value, including unknown ones, forwards the value
 * unchanged, so kind does not change behaviour.
 */
class ConsumerFunctionAdapter(
    private val function: (Any?) -> Unit,
    private val kind: Int,
) : Consumer<Any> {
    /**
     * RxJava never passes null here, because the parameter is non-null. Any exception the wrapped
     * function throws leaves accept unchanged.
     */
    override fun accept(value: Any) {
        // The match uses the kind fixed at construction. The else branch takes every value outside
        // 0..14, negatives included.
        when (kind) {
            0 -> {
                function.invoke(value)
                return
            }
            1 -> {
                function.invoke(value)
                return
            }
            2 -> {
                function.invoke(value)
                return
            }
            3 -> {
                function.invoke(value)
                return
            }
            4 -> {
                function.invoke(value)
                return
            }
            5 -> {
                function.invoke(value)
                return
            }
            6 -> {
                function.invoke(value)
                return
            }
            7 -> {
                function.invoke(value)
                return
            }
            8 -> {
                function.invoke(value)
                return
            }
            9 -> {
                function.invoke(value)
                return
            }
            10 -> {
                function.invoke(value)
                return
            }
            11 -> {
                function.invoke(value)
                return
            }
            12 -> {
                function.invoke(value)
                return
            }
            13 -> {
                function.invoke(value)
                return
            }
            14 -> {
                function.invoke(value)
                return
            }
            else -> {
                function.invoke(value)
                return
            }
        }
    }
}
