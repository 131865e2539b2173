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
import ep.b
import ep.e
import ep.g
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import order.OrderStatusRepository
import io.reactivex.rxjava3.core.Observable

class OrderStatusViewModel(
    private val dataManager: OrderStatusRepository<OrderStatusBusinessModel?, OrderDetailBusinessModel?>,
    private val accountDataManager: AccountDataManager<MemberBusinessModel, AccountSettingBusinessModel>,
    private val accountPreferencesDataManager: AccountPreferencesDataManager,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), OrderScreenViewModel {

    /**
     * Mutable lists of status and detail items; both are emptied whenever the account is
     * refreshed.
     */
    class PendingCache {

        val statusItems: ArrayList<OrderStatusItemBusinessModel?> = ArrayList()

        val detailItems: ArrayList<OrderStatusItemBusinessModel?> = ArrayList()
    }

    private val loginStatusSubject = PublishSubject.q<Pair<Boolean, String>>()
    private val orderItemsSubject = PublishSubject.q<List<OrderStatusItemBusinessModel>>()
    private val orderDetailSubject = PublishSubject.q<Pair<String, OrderDetailBusinessModel?>>()
    private val pendingCache = PendingCache()

    override fun getLoginStatus(): Observable<Pair<Boolean, String>> {
        return loginStatusSubject.hide()
    }

    override fun refreshAccount() {
        // A failed fetch is turned into completion, so the reset and linkage check below still run
        // after an error.
        accountDataManager.fetchAccount(force = true, isFromAddLinkage = true)
            .i(psObserveOn)
            .l(psSubscribeOn)
            .onErrorComplete()
            .g(onComplete = {
                pendingCache.statusItems.clear()
                pendingCache.detailItems.clear()
                orderItemsSubject.c(emptyList())
                accountDataManager.linkageStatus().h().g(psObserveOn).l(psSubscribeOn)
                    .e(ErrorIgnorer) {
                        loginStatusSubject.c(
                            Pair(
                                it.hasLinkage,
                                it.ecMemberId)
                        )

                        // Order status is only fetched for linked accounts, and its errors are
                        // dropped.
                        if (it.hasLinkage) {
                            dataManager.fetchOrderStatus()
                                .onErrorComplete()
                                .l(psSubscribeOn)
                                .i(psObserveOn)
                                .j()
                                .b(disposables)

                        }
                    }.b(disposables)
            }).b(disposables)
    }

    override fun getOrderDetail(): Observable<Pair<String, OrderDetailBusinessModel?>> {
        return orderDetailSubject.hide()
    }

    override fun loadOrderDetail(orderNo: String) {
        // Waits for both the member id and the order detail; if either fails, the error is sent to
        // the detail subject.
        Single.m(
            accountPreferencesDataManager.getMemberId(),
            dataManager.fetchOrderDetail(orderNo),
            PairCombiner { x, y -> Pair(x, y) })
            .e(
                onSuccess = { orderDetailSubject.c(it) },
                onError = { orderDetailSubject.onError(it) },
            ).b(disposables)
    }
}
