/*
 * Adapts a Kotlin lambda from Any to Any into an RxJava Function and Predicate, so one class can
 * be passed to operators such as flatMap or filter. The kind number picks the type that apply
 * casts the lambda's result to, while test casts to Boolean whatever the kind. A result of the
 * wrong type fails with ClassCastException at the call, not later downstream.
 */
package app.onboarding3

import androidx.work.ListenableWorker
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import transition.MessageTransition
import app.payment2.BasePaymentMethod
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

internal class FunctionAdapter(private val function: (Any) -> Any, private val kind: Int) : Function<Any, Any>, Predicate<Any>{
    override fun apply(value: Any): Any {
        return when(kind) {
            // Casts to Single<*> check only the raw class at run time, so the element type is not
            // verified.
            0 -> function(value) as Single<*>
            3 -> function(value) as Single<*>
            7 -> function(value) as BasePaymentMethod
            8 -> function(value) as Maybe<*>
            9 -> function(value) as Maybe<*>
            11 -> function(value) as Maybe<*>
            12 -> function(value) as Maybe<*>
            13 -> function(value) as Maybe<*>
            14 -> function(value) as Single<*>
            15 -> function(value) as Single<*>
            // For kind 16 the lambda must return Unit itself.
            16 -> function(value) as Unit
            18 -> function(value) as Maybe<*>
            19 -> function(value) as Maybe<*>
            20 -> function(value) as Maybe<*>
            21 -> function(value) as Single<*>
            22 -> function(value) as Single<*>
            23 -> function(value) as Single<*>
            24 -> function(value) as ListenableWorker.Result
            25 -> function(value) as MessageTransition
            26 -> function(value) as Single<*>
            27 -> function(value) as Single<*>
            28 -> function(value) as Single<*>
            else -> function(value) as Single<*>
        }
    }

    override fun test(value: Any): Boolean {
        return when(kind) {
            1 -> function(value) as Boolean
            2 -> function(value) as Boolean
            4 -> function(value) as Boolean
            5 -> function(value) as Boolean
            6 -> function(value) as Boolean
            10 -> function(value) as Boolean
            else -> function(value) as Boolean
        }
    }
}
