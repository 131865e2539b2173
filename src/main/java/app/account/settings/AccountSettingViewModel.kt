package app.account.settings

import app.account.AccountContract
import analytics.AnalyticsTracker2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.payment.ErrorReporter
import app.common.ConfigHolder
import app.common.FeatureFlagsConfiguration
import extensions.disposeBy
import jp.b_2
import mo.p_2
import payment.PaymentDataManager
import app.account4.AccountPreferencesDataManager
import app.viewmodel.BaseViewModel
import xo.j_2

class AccountSettingViewModel(
    val useCase: AccountContract,
    val featureFlagsConfiguration: FeatureFlagsConfiguration,
    val firebaseAnalyticsManager: AnalyticsTracker2,
    paymentCallback: ErrorReporter,
    val paymentDataManager: PaymentDataManager,
    val accountPreferencesDataManager: AccountPreferencesDataManager,
    val observeOnScheduler: p_2,
    val subscribeOnScheduler: p_2
) : BaseViewModel(useCase) {

    /**
     * These flags are read and reset by LinkageStateHandler when the account stream emits.
     */
    var pendingDisconnect = false
    var pendingConnect = false
    var pendingRelink = false

    val connectedState = ObservableBoolean(false)
    val accountEmail = ObservableField<String>()
    val withdrawalAvailable = ObservableBoolean(false)

    val disconnectRequests = b_2<ConfigHolder>()
    val connectRequests = b_2<ConfigHolder>()
    val connectedNotices = b_2<ConfigHolder>()
    val relinkRequests = b_2<ConfigHolder>()
    val menuSelections = b_2<AccountSettingItem>()
    val withdrawRequests = b_2<ConfigHolder>()
    val logoutRequests = b_2<ConfigHolder>()
    val closeRequests: jp.a_2<ConfigHolder> = jp.a_2.q()

    /**
     * Read once at construction.
     */
    val menuGroup: AccountMenuGroup = useCase.settingItems

    /**
     * relink sets pendingConnect and unlink sets pendingDisconnect.
     */
    fun setup(
        relink: Boolean = false,
        unlink: Boolean = false,
        hasDeletion: Boolean = true
    ) {
        pendingDisconnect = unlink
        pendingConnect = relink

        // Each call adds new subscriptions to disposables without dropping old ones, so calling
        // setup twice doubles the handlers.
        useCase.observeAccount()
            .m(LinkageStateHandler(this), qo.a_2.e, qo.a_2.c)
            .disposeBy(disposables)

        // The login stream also writes connectedState, so the last of the two streams to emit
        // wins.
        j_2(useCase.observeLoggedIn())
            .j(observeOnScheduler)
            .o(subscribeOnScheduler)
            .m(WithdrawalStateHandler(this, hasDeletion), qo.a_2.e, qo.a_2.c)
            .disposeBy(disposables)

        // Set after subscribing, so the flag does not wait on either stream.
        withdrawalAvailable.set(featureFlagsConfiguration.hasWithdrawal)
    }
}
