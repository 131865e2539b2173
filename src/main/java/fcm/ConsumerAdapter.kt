package fcm

import io.reactivex.rxjava3.functions.Consumer

/**
 * Passes every accepted value on to [callback]; [kind] tells the call sites apart.
 */
class ConsumerAdapter<T : Any>(callback: (T) -> Unit, kind: Int) : Consumer<T> {

    val callback: (T) -> Unit
    val kind: Int = kind

    /**
     * Any value of kind, including ones outside 0 to 28, ends in a single callback invocation.
     */
    override fun accept(t: T) {
        when (kind) {
            0 -> (callback as (T) -> Unit).invoke(t)
            1 -> (callback as (T) -> Unit).invoke(t)
            2 -> (callback as (T) -> Unit).invoke(t)
            3 -> (callback as (T) -> Unit).invoke(t)
            4 -> (callback as (T) -> Unit).invoke(t)
            5 -> (callback as (T) -> Unit).invoke(t)
            6 -> (callback as (T) -> Unit).invoke(t)
            7 -> (callback as (T) -> Unit).invoke(t)
            8 -> (callback as (T) -> Unit).invoke(t)
            9 -> (callback as (T) -> Unit).invoke(t)
            10 -> (callback as (T) -> Unit).invoke(t)
            11 -> (callback as (T) -> Unit).invoke(t)
            12 -> (callback as (T) -> Unit).invoke(t)
            13 -> (callback as (T) -> Unit).invoke(t)
            14 -> (callback as (T) -> Unit).invoke(t)
            15 -> (callback as (T) -> Unit).invoke(t)
            16 -> (callback as (T) -> Unit).invoke(t)
            17 -> (callback as (T) -> Unit).invoke(t)
            18 -> (callback as (T) -> Unit).invoke(t)
            19 -> (callback as (T) -> Unit).invoke(t)
            20 -> (callback as (T) -> Unit).invoke(t)
            21 -> (callback as (T) -> Unit).invoke(t)
            22 -> (callback as (T) -> Unit).invoke(t)
            23 -> (callback as (T) -> Unit).invoke(t)
            24 -> (callback as (T) -> Unit).invoke(t)
            25 -> (callback as (T) -> Unit).invoke(t)
            26 -> (callback as (T) -> Unit).invoke(t)
            27 -> (callback as (T) -> Unit).invoke(t)
            28 -> (callback as (T) -> Unit).invoke(t)
            else -> (callback).invoke(t)
        }
    }

    init {
        this.callback = callback
    }
}
