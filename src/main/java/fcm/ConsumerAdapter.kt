/*
 * Wraps a plain Kotlin function as an RxJava Consumer, so it can be passed wherever RxJava expects
 * one. Each value given to accept goes straight to the stored function, on the thread that calls
 * accept.
 */
package fcm

import io.reactivex.rxjava3.functions.Consumer

/**
 * Passes every accepted value on to [callback]; [kind] tells the call sites apart.
 */
class ConsumerAdapter<T : Any>(callback: (T) -> Unit, kind: Int) : Consumer<T> {

    val callback: (T) -> Unit
    val kind: Int = kind

    /**
     * Every branch of the when, including else, makes the same call, so the result is the same for
     * kind 0 to 28 and for any other value. Anything the callback throws propagates out of accept
     * to the RxJava caller.
     */
    override fun accept(t: T) {
        when (kind) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            4 -> callback.invoke(t)
            5 -> callback.invoke(t)
            6 -> callback.invoke(t)
            7 -> callback.invoke(t)
            8 -> callback.invoke(t)
            9 -> callback.invoke(t)
            10 -> callback.invoke(t)
            11 -> callback.invoke(t)
            12 -> callback.invoke(t)
            13 -> callback.invoke(t)
            14 -> callback.invoke(t)
            15 -> callback.invoke(t)
            16 -> callback.invoke(t)
            17 -> callback.invoke(t)
            18 -> callback.invoke(t)
            19 -> callback.invoke(t)
            20 -> callback.invoke(t)
            21 -> callback.invoke(t)
            22 -> callback.invoke(t)
            23 -> callback.invoke(t)
            24 -> callback.invoke(t)
            25 -> callback.invoke(t)
            26 -> callback.invoke(t)
            27 -> callback.invoke(t)
            28 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }

    init {
        this.callback = callback
    }
}
