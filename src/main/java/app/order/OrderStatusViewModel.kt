/*
 * Presenter for the order screens that turns account-linkage and order-repository calls into
 * streams of login status and order details. refreshAccount fetches the account linkage again,
 * resets the pending cache and publishes whether the account is linked along with its member id.
 * For linked accounts it also starts an order-status fetch. loadOrderDetail zips the member id
 * with one order's detail and publishes either the pair or the error.
 */
package app.order

import account.AccountDataManager
import app.account2.AccountSettingBusinessModel
import app.account4.AccountPreferencesDataManager
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.member.MemberBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusItemBusinessModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import order.OrderStatusRepository
import io.reactivex.rxjava3.core.Observable

class OrderStatusViewModel(
    private val dataManager: OrderStatusRepository<OrderStatusBusinessModel, OrderDetailBusinessModel>,
    private val accountDataManager: AccountDataManager<MemberBusinessModel, AccountSettingBusinessModel>,
    private val accountPreferencesDataManager: AccountPreferencesDataManager,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), OrderScreenViewModel {

    /**
     * Two lists of nullable order-status items; refreshAccount clears both after every account
     * refresh, so entries from before a refresh are dropped.
     */
    class PendingCache {

        val statusItems: ArrayList<OrderStatusItemBusinessModel?> = ArrayList()

        val detailItems: ArrayList<OrderStatusItemBusinessModel?> = ArrayList()
    }

    /**
     * These are publish subjects and do not replay, so a screen must subscribe before calling
     * refreshAccount or loadOrderDetail to receive their results.
     */
    private val loginStatusSubject = PublishSubject.create<Pair<Boolean, String>>()
    private val orderItemsSubject = PublishSubject.create<List<OrderStatusItemBusinessModel>>()
    private val orderDetailSubject = PublishSubject.create<Pair<String, OrderDetailBusinessModel?>>()
    private val orderDetailErrorSubject = PublishSubject.create<Throwable>()
    private val pendingCache = PendingCache()

    override fun getLoginStatus(): Observable<Pair<Boolean, String>> {
        return loginStatusSubject.hide()
    }

    override fun refreshAccount() {
        // onErrorComplete turns a failed online fetch into completion, so the reset, the empty
        // order list and the login-status update run whether the fetch succeeded or not.
        accountDataManager.fetchLinkageOnline(refreshOnError = true, wasLinked = true)
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .onErrorComplete()
            .subscribeBy(onComplete = {
                pendingCache.statusItems.clear()
                pendingCache.detailItems.clear()
                orderItemsSubject.onNext(emptyList())
                accountDataManager.observeLinkage().firstOrError().observeOn(observeOnScheduler).subscribeOn(subscribeOnScheduler)
                    .subscribeBy(ErrorIgnorer) {
                        // firstOrError reads only the current linkage value; if that read fails,
                        // ErrorIgnorer swallows the error and no login status is emitted. On
                        // success, the pair holds the linkage flag and the member id.
                        loginStatusSubject.onNext(
                            Pair(
                                it.hasLinkage,
                                it.ecMemberId)
                        )

                        // Only linked accounts fetch their order status. The result is not
                        // consumed here, and any error is completed away.
                        if (it.hasLinkage) {
                            dataManager.fetchOrderStatus()
                                .onErrorComplete()
                                .subscribeOn(subscribeOnScheduler)
                                .observeOn(observeOnScheduler)
                                .subscribe()
                                .addTo(disposables)

                        }
                    }.addTo(disposables)
            }).addTo(disposables)
    }

    /**
     * For a single observer the merged stream still ends at the first error, so that observer must
     * call getOrderDetail again to see later loads.
     */
    override fun getOrderDetail(): Observable<Pair<String, OrderDetailBusinessModel?>> {
        // A failed load reaches the current observers as an error without ending the subject.
        return orderDetailSubject.mergeWith(orderDetailErrorSubject.flatMap { Observable.error(it) })
    }

    override fun loadOrderDetail(orderNo: String) {
        // Waits for both the member id and the order detail; if either fails, the error goes to
        // the observers through the error subject, so the detail subject stays open for later loads.
        Single.zip(
            accountPreferencesDataManager.getMemberId(),
            dataManager.fetchOrderDetail(orderNo),
            PairCombiner { x, y -> Pair(x, y) })
            .subscribeBy(
                onSuccess = { orderDetailSubject.onNext(it) },
                onError = { orderDetailErrorSubject.onNext(it) },
            ).addTo(disposables)
    }
}
