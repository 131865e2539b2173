/*
 * Maps a Pair to its first element cast to PaymentMethods; the cast throws if that element is null
 * or of another type.
 */
package app.payment3

import app.payment2.PaymentMethods
import kotlin.Pair
import kotlin.jvm.internal.Lambda

object PairFirstMapper : Lambda<PaymentMethods>(1), Function1<Pair<*, *>, PaymentMethods> {
    override fun invoke(pair: Pair<*, *>): PaymentMethods {
        return pair.first as PaymentMethods
    }
}
