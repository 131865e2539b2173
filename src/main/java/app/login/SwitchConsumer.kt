/*
 * Adapts a Kotlin function that takes Any into an RxJava Consumer, so it can be passed wherever Rx
 * expects one. Every branch of the when, including else, calls function with the item. consumerId
 * therefore has no effect on behavior: 0, 28, a negative number or anything above 28 gives the
 * same result. Exceptions thrown by function propagate out of accept.
 */
package app.login

import io.reactivex.rxjava3.functions.Consumer

class SwitchConsumer(
    private val function: (Any) -> Unit,
    private val consumerId: Int,
) : Consumer<Any> {
    override fun accept(item: Any) {
        when (consumerId) {
            0 -> function(item)
            1 -> function(item)
            2 -> function(item)
            3 -> function(item)
            4 -> function(item)
            5 -> function(item)
            6 -> function(item)
            7 -> function(item)
            8 -> function(item)
            9 -> function(item)
            10 -> function(item)
            11 -> function(item)
            12 -> function(item)
            13 -> function(item)
            14 -> function(item)
            15 -> function(item)
            16 -> function(item)
            17 -> function(item)
            18 -> function(item)
            19 -> function(item)
            20 -> function(item)
            21 -> function(item)
            22 -> function(item)
            23 -> function(item)
            24 -> function(item)
            25 -> function(item)
            26 -> function(item)
            27 -> function(item)
            28 -> function(item)
            else -> function(item)
        }
    }
}
