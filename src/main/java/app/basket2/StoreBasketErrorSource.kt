/*
 * Declares a read-only stream of failures raised by basket operations.
 */
package app.basket2

import app.common2.Failure
import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Observable

interface StoreBasketErrorSource : ViewStateSource {
    fun observeStoreBasketError(): Observable<Failure>
}
