/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Every branch on type, including 0..4 and 27,
 * calls the function with the item unchanged.
 */
package app.paycard

import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.functions.Function1

class Function1Consumer(
    val function: Function1<Any?, Unit>,
    val type: Int
) : Consumer<Any> {
    override fun accept(t: Any) =
            when (type) {
                in 0..4 -> {
                    function.invoke(t)
                }
                27 -> function.invoke(t)
                else -> function.invoke(t)
            }
}
