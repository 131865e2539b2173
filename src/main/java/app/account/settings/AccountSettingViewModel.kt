/*
 * Holds the state and event streams of the account settings screen. setup records pending connect
 * or disconnect intents. On its first call only, it subscribes to the account stream, whose values
 * LinkageStateHandler turns into connection state and one-shot events, and to the logged-in
 * stream, which WithdrawalStateHandler uses to request an account refresh. Views bind to the
 * observable fields and listen on the publish subjects, while dialogs reach the data managers, use
 * case and schedulers through its public properties.
 */
package app.account.settings

import app.account.AccountContract
import analytics.AnalyticsTracker2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.payment.ErrorReporter
import app.common.FeatureFlagsConfiguration
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentDataManager
import app.account4.AccountPreferencesDataManager
import app.viewmodel.BaseViewModel

class AccountSettingViewModel(
    val useCase: AccountContract,
    val featureFlagsConfiguration: FeatureFlagsConfiguration,
    val firebaseAnalyticsManager: AnalyticsTracker2,
    paymentCallback: ErrorReporter,
    val paymentDataManager: PaymentDataManager,
    val accountPreferencesDataManager: AccountPreferencesDataManager,
    val observeOnScheduler: Scheduler,
    val subscribeOnScheduler: Scheduler
) : BaseViewModel(useCase) {

    /**
     * Intent flags read by LinkageStateHandler on each account emission; it clears connect and
     * disconnect afterwards, and setup does not touch pendingRelink.
     */
    var pendingDisconnect = false
    var pendingConnect = false
    var pendingRelink = false

    private var isSetUp = false

    /** Set when the logout button is tapped. */
    var logoutClicked = false

    val connectedState = ObservableBoolean(false)
    val accountEmail = ObservableField<String>()
    val withdrawalAvailable = ObservableBoolean(false)

    val disconnectRequests = PublishSubject.create<Unit>()
    val connectRequests = PublishSubject.create<Unit>()
    val connectedNotices = PublishSubject.create<Unit>()
    val relinkRequests = PublishSubject.create<Unit>()
    val menuSelections = PublishSubject.create<AccountSettingItem>()
    val withdrawRequests = PublishSubject.create<Unit>()
    val createAccountRequests = PublishSubject.create<Unit>()
    val logoutRequests = PublishSubject.create<Unit>()
    val closeRequests: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Read once from the use case when the view model is built.
     */
    val menuGroup: AccountMenuGroup = useCase.getSettingItems()

    fun setup(
        relink: Boolean = false,
        unlink: Boolean = false,
        hasDeletion: Boolean = true
    ) {
        // Written before the early return, so every setup call updates the pending intents.
        pendingDisconnect = unlink
        pendingConnect = relink

        // The streams are subscribed once per view model; a recreated view calling setup again
        // reuses them rather than doubling the handlers.
        if (isSetUp) return
        isSetUp = true
        useCase.observeAccount()
            .subscribeBy(onNext = LinkageStateHandler(this))
            .addTo(disposables)

        // hide() keeps subscribers from seeing or casting to the source's concrete type.
        useCase.observeLoggedIn().hide()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeBy(onNext = WithdrawalStateHandler(this, hasDeletion))
            .addTo(disposables)

        // Read from the feature flags on the first setup call only, since later calls return
        // early.
        withdrawalAvailable.set(featureFlagsConfiguration.hasWithdrawal)
    }
}
