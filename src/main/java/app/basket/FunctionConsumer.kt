package app.basket

import io.reactivex.rxjava3.functions.Consumer

// Passes every accepted value on to the callback; kind only tells the call sites apart.
class FunctionConsumer(
    val callback: Function1<Any?, Unit>,
    val kind: Int
) : Consumer<Any> {
    override fun accept(obj: Any) {
        // Both branches invoke the callback, so kind never changes behaviour here.
        when (kind) {
            27, 28 -> callback(obj)
            else -> callback(obj)
        }
    }
}
