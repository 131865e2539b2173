/*
 * Returns the response's card list, or an empty list when the result or its cards are null.
 */
package app.payment3

import com.quamenix.data.common.entity.SPAResponseT
import app.payment.model.CreditCardResult

object SpaResponseToList : (SPAResponseT<CreditCardResult>) -> List<*> {
    override fun invoke(response: SPAResponseT<CreditCardResult>): List<*> {
        return response.result?.cards ?: listOf<Any?>()
    }
}
