/*
 * Exposes basket failures to observers through a private subject that only this class can push
 * into. Because the subject is a PublishSubject, observers receive only failures emitted after
 * they subscribe, and nothing is replayed.
 */
package app.basket2

import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.common2.Failure
import app.remote.basket.BasketFetcher
import basket.BasketProductCountBusinessModel
import basket.L2StoreBasketResultBusinessModel
import basket.L2StoreBasketsResultBusinessModel
import app.product.BasketOrderDetailBusinessModel
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Observable

class StoreBasketErrorSourceImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val storeBasketDataManager: BasketFetcher<BasketOrderDetailBusinessModel, BasketProductCountBusinessModel, L2StoreBasketResultBusinessModel,
            L2StoreBasketsResultBusinessModel>
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), StoreBasketErrorSource {

    /**
     * Private, so only this class can emit failures into the stream.
     */
    private val addToStoreBasketErrorSubject: PublishSubject<Failure> =
        PublishSubject.create()

    override fun observeStoreBasketError(): Observable<Failure> {
        // hide() keeps callers from casting the result back to the subject and pushing failures
        // themselves.
        return addToStoreBasketErrorSubject.hide()
    }
}
