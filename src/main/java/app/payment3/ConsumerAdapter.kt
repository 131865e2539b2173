/*
 * Wraps a Kotlin function as an RxJava Consumer that forwards each received item to it unchanged.
 */
package app.payment3

import io.reactivex.functions.Consumer

class ConsumerAdapter(val function: (Any?) -> Unit, val kind: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        function.invoke(arg)
    }

}
