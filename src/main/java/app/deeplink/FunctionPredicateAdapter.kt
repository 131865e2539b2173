package app.deeplink

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.UUID

/**
 * Adapts a Kotlin function to the Rx [Function] and [Predicate] interfaces; [type] selects the branch.
 */
class FunctionPredicateAdapter<T : Any, R : Any, V : Any>(
    private val function: (T?) -> V?, private val type: Int
) : Function<T, R>, Predicate<T> {

    /**
     * Type 0 casts the result to Boolean and any other type to UUID; a mismatched or null result
     * throws a cast exception.
     */
    override fun apply(t: T): R {
        return when (type) {
            0 -> function(t) as Boolean
            else -> function(t) as UUID
        } as R
    }

    /**
     * Both branches cast to Boolean, so type has no effect here.
     */
    override fun test(t: T): Boolean {
        return when (type) {
            2 -> function(t)
            else -> function(t)
        } as Boolean
    }
}
