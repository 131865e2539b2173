/*
 * Drives the account screen by combining the remote account manager with local preference, payment
 * and order-status stores. Each account from the linkage stream is first reconciled into local
 * storage and only then emitted, so local state is written before the view sees it. Logout runs
 * one ordered chain of clears; its failures go to handleFailure with a refresh retry, but the
 * chain itself still completes.
 */
package app.account

import account.AccountDataManager
import account.devices.AccountSessionClearer
import android.webkit.WebView
import app.account.settings.AccountMenuGroup
import app.account.settings.AccountSettingItem
import app.account2.AccountSettingBusinessModel
import app.account4.AccountPreferencesDataManager
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.common.ContextHolder2
import app.common2.BasePresenter
import app.common2.Failure
import app.gate.RemoteConfigBusinessModel
import app.member.MemberBusinessModel
import app.payment2.ProvisionState
import com.quamenix.data.common.SpaException
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusBusinessModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import order.OrderStatusRepository
import payment.PaymentDataManager
import remoteconfig.RemoteConfigStore

class AccountPresenter(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val accountDataManager: AccountDataManager<MemberBusinessModel, AccountSettingBusinessModel>,
    private val accountPreferencesDataManager: AccountPreferencesDataManager,
    internal val localDataManager: AccountSessionClearer,
    private val orderStatusDataManager: OrderStatusRepository<OrderStatusBusinessModel, OrderDetailBusinessModel>,
    private val webViewCacheHelper: ContextHolder2,
    private val featureFlagsConfiguration: FeatureFlagsConfiguration,
    private val paymentDataManager: PaymentDataManager,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), AccountContract {

    /**
     * Receives only SpaException errors from refreshAccount; other errors from that fetch are not
     * forwarded here.
     */
    private val errorSubject = PublishSubject.create<Throwable>()
    private val successSubject = BehaviorSubject.create<Any>()

    /**
     * doOnComplete fires only if the remote logout succeeds, and the later clears run one after
     * another through andThen, so a failure at any step skips every step after it. Because
     * subscribeOn/observeOn come right after the remote call, the first chained step is subscribed
     * on the thread observeOnScheduler delivers on.
     */
    private fun clearAccount(): Completable {
        return accountDataManager.logout(true, featureFlagsConfiguration.shouldContainAllRecentOrdersRealTime())
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .doOnComplete { localDataManager.clearSessionAndCache(false) }
                .andThen(accountPreferencesDataManager.logOut(true, true))
                .andThen(Completable.fromAction { WebView(webViewCacheHelper.context).clearCache(true) })
                .andThen(orderStatusDataManager.clearOrderStatus())
                .andThen(paymentDataManager.resetPaymentState())
                .doOnError {
                    // The error is reported with a resolution that calls refreshAccount(false).
                    // onErrorComplete then turns it into completion, so callers of clearAccount,
                    // observeAccount included, never receive this error.
                    handleFailure(
                        Failure(
                            throwable = it,
                            resolution = { refreshAccount(false) },
                            resolutionType = Failure.ResolutionType.UNDEFINED
                        )
                    )
                }
                .onErrorComplete()
    }

    /**
     * clearAccount swallows its own errors, so failures show up only through handleFailure.
     */
    override fun logout() {
        clearAccount().executeCall()
    }

    /**
     * Reads the local linkage flag for each account and syncs the local stores to it before
     * emitting the same account. flatMap lets the syncs for successive emissions overlap, so
     * completion order is not tied to emission order.
     */
    override fun observeAccount(): Observable<AccountSettingBusinessModel> {
        return accountDataManager.observeLinkage()
            .flatMapSingle { account ->
                accountPreferencesDataManager.hasLinkage().map { account to it }
            }
            .flatMap { (account, localLinkage) ->
                (if (account.hasLinkage) {
                    // Linked: stores the member id, marks the user logged in, and stores sub and
                    // provision state (null when payStatus is null). Any failure ends this chain
                    // silently, and the account is still emitted.
                    accountPreferencesDataManager.saveMemberId(
                        memberId = account.ecMemberId
                    )
                        .andThen(
                            accountPreferencesDataManager.notifyLoggedIn()
                        )
                        .andThen(
                            accountPreferencesDataManager.saveSub(
                                sub = account.sub
                            )
                        )
                        .andThen(
                            paymentDataManager.saveProvisionState(
                                provisionState = account.payStatus?.let { ProvisionState.fromText(it) }
                            )
                        )
                        .onErrorComplete()
                } else {
                    // Remote says unlinked while local still says linked and sub is non-empty, so
                    // a full logout runs. For example, localLinkage true with an empty sub falls
                    // through to the lighter reset below.
                    if (localLinkage && account.sub.isNotEmpty()) {
                        clearAccount()
                    } else {
                        // Lighter reset: the member id is blanked and local login, sub and payment
                        // state are cleared, without the remote logout or the WebView and
                        // order-status clears.
                        accountPreferencesDataManager.saveMemberId("")
                            .andThen(
                                accountPreferencesDataManager.logOut(false, false)
                            )
                            .andThen(
                                accountPreferencesDataManager.clearSub()
                            )
                            .andThen(paymentDataManager.resetPaymentState())
                            .onErrorComplete()
                    }
                }).andThen(Observable.just(account))
            }
    }

    override fun observeLoggedIn(): Observable<Boolean> {
        return accountPreferencesDataManager.observeLoggedIn()
    }

    /**
     * Keeps items of AccountSettingItem.setting whose flag is on, in their original order; for
     * example, with the gift card flag off, GIFT_CARD is dropped. Items with no listed flag always
     * stay, and LOGOUT and WITHDRAW always form the second group.
     */
    override fun getSettingItems(): AccountMenuGroup {
        return AccountMenuGroup(
            ArrayList(AccountSettingItem.setting.filter {
                when (it) {
                    AccountSettingItem.ORDER_SETTING -> featureFlagsConfiguration.isOrderSettingEnabled()
                    AccountSettingItem.E_NEWS_LETTER -> featureFlagsConfiguration.isENewsLetterEnabled()
                    AccountSettingItem.EDIT_EMAIL -> featureFlagsConfiguration.isEditEmailEnabled()
                    AccountSettingItem.CONFIRM_MYSIZE -> featureFlagsConfiguration.isConfirmMySizeEnabled()
                    AccountSettingItem.GIFT_CARD -> featureFlagsConfiguration.isGiftCardEnabled()
                    AccountSettingItem.SUBMITTED_REVIEW -> featureFlagsConfiguration.isSubmittedReviewEnabled()
                    AccountSettingItem.CREDIT_CARD -> featureFlagsConfiguration.isCreditCardEnabled()
                    else -> true
                }
            }),
            arrayListOf(AccountSettingItem.LOGOUT, AccountSettingItem.WITHDRAW)
        )
    }

    /**
     * Only SpaException errors reach errorSubject; errors of other types pass on to executeCall
     * unchanged.
     */
    override fun refreshAccount(forceUpdateMember: Boolean) {
        accountDataManager.fetchLinkageOnline(true, forceUpdateMember)
            .doOnError {
                if (it is SpaException) {
                    errorSubject.onNext(it)
                }
            }
            .executeCall()
    }
}
