package payment

import account.ActionRunnable
import account.devices.DevicesDataManager
import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import app.account4.DefaultAppPreferences
import app.account4.RegionAccountPreferences
import app.account4.RegionPreferences
import app.api.handleApiErrorCompletable
import app.api.handleApiErrorSingle
import app.api.handleAuthErrorCompletable
import app.api.handleAuthErrorSingle
import app.basket.FunctionConsumer
import app.dormetor.DefaultHolder
import app.dormetor.PaymentFailureType
import app.callbacks.CallbackAdapter
import app.cookie.DeferredCookieAction
import app.lanlerio.TaskDispatcher
import app.payment.CardRegistrationRepository
import app.payment.ErrorReporter
import app.payment.model.AccessTokenResult
import app.payment.model.AccountResult2
import app.payment.model.ActivationData
import app.payment.model.BankResult
import app.payment.model.DeviceRegistration
import app.payment.model.MessageToken
import app.payment.model.PromotionResult
import app.payment.model.RegisterPaymentRequest
import app.payment.model.SessionState
import app.payment2.BasePaymentMethod
import app.payment2.DefaultPaymentMethod
import app.payment2.DeviceStatus
import app.payment2.PayStatus
import app.payment2.PaymentMethodType
import app.searchhistory.FlatMapFunction
import app.util.AppUtils
import binding.BindingAdapters
import cache.TokenCache
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.uqpay.exceptions.NetworkNotAvailableException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lansano.otpublishers.headless.Internal.Helper.a_2
import java.util.UUID
import kotlin.Pair
import sources.FalseSingleSource
import tuple.Tuple3

class PaymentDataManager(
    applicationContext: Context,
    devicesDataManager: DevicesDataManager,
    remote: PaymentRemoteSource,
    paymentCallback: ErrorReporter,
    regionPreferences: RegionPreferences,
    multiRegion: Boolean
) {

    var terminalAuthPending: Boolean = false
    var hasRemoteDeviceId: Boolean = false
    var registrationPending: Boolean = false
    var retryPending: Boolean = false
    var onboardingShown: Boolean = false
    var deviceWithdrawalPending: Boolean = false

    val devicesManager: DevicesDataManager
    val remote: PaymentRemoteSource
    val paymentCallback: ErrorReporter
    val regionPreferences: RegionPreferences
    var sessionState: SessionState
    val accountSubject: jp.b_2<AccountResult2>
    val errorSubject: jp.b_2<Throwable>
    val resultSubject: jp.b_2<BankResult>
    val registrationSubject: jp.b_2<DefaultHolder>
    val promotionSubject: jp.b_2<SPAResponseT<PromotionResult>>
    val completedSubject: jp.b_2<Boolean>
    val paymentMethodSubject: jp.b_2<Tuple3<Boolean, String, PaymentMethodType>>
    val basePaymentMethodSubject: jp.b_2<BasePaymentMethod>
    val fixedNumber: String
    val accessTokenSubject: jp.c_2<String>
    val failureSubject: jp.b_2<PaymentFailureType>
    val deletionSubject: jp.b_2<Boolean>
    val tokenCache: TokenCache
    val loginSubject: jp.b_2<Boolean>
    val biometricSubject: jp.a_2<Boolean>
    val holderSubject: jp.b_2<DefaultHolder>
    val exceptionSubject: jp.b_2<Exception>
    val holderEventSubject: jp.b_2<DefaultHolder>
    val errorEventSubject: jp.b_2<Exception>
    lateinit var connectivityManager: ConnectivityManager
    lateinit var accountPreferences: RegionAccountPreferences
    lateinit var commonPreferences: DefaultAppPreferences
    lateinit var local: PaymentLocalStorage
    lateinit var analyticsTracker: CardRegistrationRepository
    lateinit var remoteConfig: RemoteConfigDefaults
    lateinit var smsAuthCompletedSubject: jp.a_2<Boolean>
    lateinit var paymentFeatureSubject: jp.a_2<PayStatus>
    lateinit var designatedIdSubject: jp.b_2<String>
    lateinit var defaultCardSubject: jp.a_2<String>
    lateinit var defaultPaymentMethodSubject: jp.a_2<DefaultPaymentMethod>
    lateinit var blockRegistrationTimeSubject: jp.a_2<Long>
    var messageToken: String?
    var phoneNumber: String?
    var deviceId: String
    val tokenSubject: jp.b_2<String>
    val intSubject: jp.b_2<Int>
    val pairSubject: jp.b_2<Pair<String, Boolean>>
    val holderUpdateSubject: jp.b_2<DefaultHolder>
    val holderResultSubject: jp.b_2<DefaultHolder>
    val holderRequestSubject: jp.b_2<DefaultHolder>
    val mapSubject: jp.b_2<Map<*, *>>
    val holderNoticeSubject: jp.b_2<DefaultHolder>
    val flagSubject: jp.b_2<Boolean>
    val stringSubject: jp.b_2<String>

    val onboardingFlag: Boolean
        get() {
            return local.sharedPreferences.getBoolean("onboarding_completed", false)
        }

    init {
        this.devicesManager = devicesDataManager
        this.remote = remote
        this.paymentCallback = paymentCallback
        this.regionPreferences = regionPreferences
        // Starts with no stored state and fixed defaults until the remote config fetch replaces
        // it.
        sessionState = SessionState(null, false, true, true)

        accountSubject = jp.b_2()
        errorSubject = jp.b_2()
        resultSubject = jp.b_2()
        registrationSubject = jp.b_2()
        promotionSubject = jp.b_2()
        completedSubject = jp.b_2()
        // The created subject is not kept
        jp.b_2.q<Any>()
        paymentMethodSubject = jp.b_2()
        basePaymentMethodSubject = jp.b_2()
        fixedNumber = "1234567890123"
        accessTokenSubject = jp.c_2()
        failureSubject = jp.b_2()
        deletionSubject = jp.b_2()
        tokenCache = TokenCache()
        loginSubject = jp.b_2()
        biometricSubject = jp.a_2.q()
        holderSubject = jp.b_2()
        exceptionSubject = jp.b_2()
        holderEventSubject = jp.b_2()
        errorEventSubject = jp.b_2()

        connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var sharedPreferences = applicationContext.getSharedPreferences("account_data", 0)
        this.accountPreferences = RegionAccountPreferences(sharedPreferences, regionPreferences, multiRegion)
        sharedPreferences = applicationContext.getSharedPreferences("uqapp", 0)
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        this.commonPreferences = DefaultAppPreferences(sharedPreferences, defaultSharedPreferences)
        this.local = PaymentLocalStorage.getInstance(applicationContext)
        this.analyticsTracker = CardRegistrationRepository.getInstance(applicationContext)
        remoteConfig = RemoteConfigDefaults(FirebaseRemoteConfig.getInstance())
        smsAuthCompletedSubject = jp.a_2.r(getSmsAuthCompleted())
        // The created subject is not kept
        jp.a_2.r(accountPreferences.isLoggedIn())
        paymentFeatureSubject = jp.a_2.r(PayStatus.fromText(local.getPayStatus()))
        designatedIdSubject = a_2.q("create()")
        defaultCardSubject = jp.a_2.r(local.sharedPreferences.getString("designated_id", ""))
        defaultPaymentMethodSubject = jp.a_2.r(DefaultPaymentMethod("", "", ""))
        blockRegistrationTimeSubject = jp.a_2.r(local.sharedPreferences.getLong("block_registration_time", 0L))
        // Seeded with an empty string when no access token is stored, so observers always get a
        // non-null value.
        accessTokenSubject.onSuccess(accountPreferences.getAccessToken() ?: "")
        messageToken = commonPreferences.defaultHost
        phoneNumber = accountPreferences.getLinkageSub()
        deviceId = ""
        tokenSubject = a_2.q("create()")
        intSubject = a_2.q("create()")
        pairSubject = a_2.q("create()")
        holderUpdateSubject = a_2.q("create()")
        holderResultSubject = a_2.q("create()")
        holderRequestSubject = a_2.q("create()")
        mapSubject = a_2.q("create()")
        holderNoticeSubject = a_2.q("create()")
        flagSubject = a_2.q("create()")
        stringSubject = a_2.q("create()")
    }

    fun fetchPaymentAccounts(retry: Boolean = true): mo.b_2 {
        val logger = bu.a_2.a
        logger.a("PaymentDataManager::fetchPaymentAccounts")
        // Accounts are fetched only after onboarding and while payment is not suspended; otherwise
        // subscribers receive an all-null AccountResult2 and the call completes at once, so
        // observers of accountSubject are never left waiting.
        return if (onboardingFlag && !sessionState.isPaymentSuspended) {
            logger.a("fetchPaymentAccounts")
            val accounts = handleApiErrorSingle(
                remote.spaApi.getPaymentAccounts(
                    remote.apiParameter.regionCode,
                    remote.apiParameter.locale
                ),
                remote.apiErrorHandler
            )
            val completable = to.f_2(
                yo.g(
                    yo.e_2(accounts, FunctionConsumer(AccountsResponseConsumer(this), 16)),
                    FunctionConsumer(AccountsErrorConsumer(this), 17)
                )
            )
            // On an auth error the call is repeated once with retry false, which stops any further
            // recursion.
            handleAuthErrorCompletable(completable, devicesManager, retry) { fetchPaymentAccounts(false) }
        } else {
            accountSubject.c(AccountResult2(null, null, null))
            to.e_2.a
        }
    }

    fun setOnboardingCompleted(completed: Boolean) {
        AppUtils.putBooleanPref(
            local.sharedPreferences,
            "onboarding_completed",
            completed
        )
    }

    fun moveToPayStatus(payStatus: PayStatus): to.j_2 {
        val action = PayStatusUpdater(this, payStatus)
        return to.c_2(action, 2).e(
            PayStatusUpdater(
                payStatus,
                this
            )
        )
    }

    fun setQrCodeUnlockedFlag(unlocked: Boolean) {
        // Subscribers are notified before the flag is written to preferences.
        completedSubject.c(unlocked)
        AppUtils.putBooleanPref(local.sharedPreferences, "qr_code_unlocked", unlocked)
    }

    fun putSmsAuthCompleted(isCompleted: Boolean): to.j_2 {
        val action = StateUpdater(this, isCompleted)
        return to.c_2(action, 2).e(
            StateUpdater(
                isCompleted,
                this,
                2
            )
        )
    }

    fun setTerminalAuthEnabled(enabled: Boolean) {
        local.sharedPreferences.edit().putBoolean("terminal_auth_enabled", enabled).apply()
        // Terminal auth affects the analytics status, so it is recomputed after every change.
        updatePayAnalyticsStatus()
    }

    fun registerBankAccount(retry: Boolean): yo.q_2<*> {
        val registerPayment =
            remote.registerPayment(RegisterPaymentRequest("BANK_ACCOUNT", getUuid()))
        val action = FunctionConsumer(
            BankAccountRegisterErrorHandler.instance,
            26
        )
        return handleAuthErrorSingle(
            yo.e_2(
                registerPayment,
                action
            ),
            devicesManager,
            retry
        ) { registerBankAccount(false) }
    }

    fun registerCreditCard(retry: Boolean): yo.q_2<*> {
        val registerPayment =
            remote.registerPayment(RegisterPaymentRequest("CREDIT_CARD", getUuid()))
        val action = FunctionConsumer(
            CreditCardRegisterErrorHandler.instance,
            22
        )
        return handleAuthErrorSingle(
            yo.e_2(
                registerPayment,
                action
            ),
            devicesManager,
            retry
        ) { registerCreditCard(false) }
    }

    fun registerDevice(retry: Boolean): to.k_2 {
        val deviceRegistration = DeviceRegistration(getOrCreateDeviceId())
        bu.a_2.a.a("registerDevice : $deviceRegistration")
        val createAccount = remote.spaApi.createAccount(
            remote.apiParameter.regionCode,
            remote.apiParameter.locale,
            deviceRegistration
        )
        val obs = handleApiErrorCompletable(
            createAccount,
            remote.apiErrorHandler
        )
        return handleAuthErrorCompletable(obs, devicesManager, retry) { registerDevice(false) }
    }

    fun registerNotification(retry: Boolean): to.k_2 {
        val str = messageToken ?: commonPreferences.defaultHost
        val accessToken = getAccountIdentifier()
        val messageToken = MessageToken(accessToken, str)
        bu.a_2.a.a("registerNotification : $messageToken")
        val registerNotificationToken = remote.spaApi.registerNotificationToken(
            remote.apiParameter.regionCode,
            remote.apiParameter.locale,
            messageToken,
            "uq-pay"
        )
        val obs = handleApiErrorCompletable(
            registerNotificationToken,
            remote.apiErrorHandler
        ).f(
            FunctionConsumer(
                NotificationRegisterLogger.instance,
                21
            )
        )
        return handleAuthErrorCompletable(obs, devicesManager, retry) { registerNotification(false) }
    }

    fun resetPaymentState(): to.j_2 {
        // Zeroing expiresAt makes any cached token count as expired, so the next
        // getCustomerAccessToken call fetches again.
        tokenCache.value = null
        tokenCache.expiresAt = 0L
        setQrCodeUnlockedFlag(true)
        setTerminalAuthEnabled(false)
        setBiometricAuthEnabled(false)
        setOnboardingCompleted(false)
        local.setPromotionCouponIssued(false)
        failureSubject.c(PaymentFailureType.DEFAULT)
        // Clearing the stored uuid makes getOrCreateDeviceId generate a new id on the next
        // registration.
        local.putDeviceId("")
        // Local flags are cleared synchronously above; the returned chain then persists SMS auth
        // as false, clears the default card and finally moves to UNREGISTERED, in that order.
        return putSmsAuthCompleted(false).c(setDefaultCard("", true)).c(moveToPayStatus(PayStatus.UNREGISTERED)).e(AlwaysComplete(0))
    }

    fun updatePayStatus(remotePayStatus: PayStatus?): mo.b_2 {
        // A missing remote status leaves the local status untouched.
        if (remotePayStatus == null) {
            return to.e_2.a
        }
        val currentPayStatus = getPayStatus()
        // The new status is derived from the current local status and the remote one via moveNext
        // rather than copied from the server, so the local state decides how far it advances.
        val newPayStatus = currentPayStatus.moveNext(remotePayStatus)
        bu.a_2.a.a("remote paystatus : $remotePayStatus, current $currentPayStatus, new $newPayStatus")
        return moveToPayStatus(newPayStatus)
    }

    fun updatePayAnalyticsStatus() {
        // Without SMS auth the status is always "Unregistered"; with it, bio-auth counts only when
        // the feature is available and terminal auth is on.
        val regAnalyticsStatus = if (!getSmsAuthCompleted()) {
            "Unregistered"
        } else {
            if (local.sharedPreferences
                    .getBoolean("biometric_auth_feature_available", false) && isTerminalAuthEnabled()
            ) {
                "UQPayWithBioAuth"
            } else {
                "UQPayWithoutBioAuth"
            }
        }
        accountPreferences.saveRegistrationStatus(regAnalyticsStatus)
    }

    fun activatePayment(data: ActivationData, retry: Boolean): to.k_2 {
        bu.a_2.a.a("activatePayment : $data")
        val activateUqPay = remote.spaApi.activateUqPay(
            remote.apiParameter.regionCode,
            remote.apiParameter.locale,
            data,
            true
        )
        val obs = handleApiErrorCompletable(activateUqPay, remote.apiErrorHandler)
        return handleAuthErrorCompletable(obs, devicesManager, retry) { activatePayment(data, false) }
    }

    fun checkDeviceId(remoteDeviceId: String?): mo.b_2 {
        val trimmedDeviceId = remoteDeviceId?.trim()
        // Null, empty or whitespace-only ids all count as having no remote device id.
        hasRemoteDeviceId = !(trimmedDeviceId == null || trimmedDeviceId.isEmpty())
        val uuid = getUuid()
        // A stored SMS-auth flag plus a non-blank local uuid marks this device as registered;
        // without both, the remote id is only recorded in hasRemoteDeviceId and nothing is reset.
        if (local.smsAuthCompleted && uuid.trim().isNotEmpty()) {
            // A device id that differs from the stored one means another device took over
            val matched = remoteDeviceId?.trim()?.let {
                // The comparison uses the trimmed remote id against the untrimmed local uuid, so
                // stray whitespace on the local side also counts as a different device.
                if (uuid != it) {
                    local.deactivationState = DeviceStatus.ANOTHER_DEVICE.text
                    return resetPaymentState()
                }
            }
            // A null remote id after trimming means the server holds no device for this account.
            // The NO_DEVICE_ID state is only recorded when this is not the aftermath of our own
            // withdrawal and onboarding was completed; the withdrawal flag is cleared either way
            // so the next check is judged normally.
            if (matched == null) {
                if (!deviceWithdrawalPending && onboardingFlag) {
                    local.deactivationState = DeviceStatus.NO_DEVICE_ID.text
                }
                deviceWithdrawalPending = false
                return resetPaymentState()
            }
            // Reached only when the remote id equals the local uuid, so the local registration is
            // kept as is.
            return to.e_2.a
        }
        return to.e_2.a
    }

    fun retryPendingRegistration(retry: Boolean): mo.b_2 {
        return if (retryPending) {
            handleAuthErrorCompletable(remote.resendRegistration(), devicesManager, retry) {
                retryPendingRegistration(false)
            }
        } else {
            to.e_2.a
        }
    }

    fun deleteDeviceWithdrawal(retry: Boolean): to.k_2 {
        // Set before the request so that a checkDeviceId run caused by this withdrawal does not
        // record NO_DEVICE_ID; checkDeviceId clears it again.
        deviceWithdrawalPending = true
        bu.a_2.a.a("deleteDeviceWithdrawal")
        val deleteUqPay = remote.spaApi.deleteUqPay(
            remote.apiParameter.regionCode,
            remote.apiParameter.locale,
            true,
            true
        )
        val obs = handleApiErrorCompletable(deleteUqPay, remote.apiErrorHandler)
        return handleAuthErrorCompletable(
            obs,
            devicesManager,
            retry
        ) { deleteDeviceWithdrawal(false) }
    }

    fun deletePayment(accountType: PaymentMethodType, designatedCode: String, retry: Boolean): to.k_2 {
        val accountTypeCode: String = accountType.name
        bu.a_2.a.a("deletePayment : $accountTypeCode -- $designatedCode")
        val obs = handleApiErrorCompletable(
            remote.spaApi.deletePaymentOption(
                remote.apiParameter.regionCode,
                remote.apiParameter.locale,
                accountTypeCode,
                designatedCode,
                true
            ),
            remote.apiErrorHandler
        ).f(
            FunctionConsumer(
                DeletePaymentErrorLogger.instance,
                19
            )
        )
        return handleAuthErrorCompletable(obs, devicesManager, retry) {
            deletePayment(accountType, designatedCode, false)
        }
    }

    fun fetchPayRemoteConfig(): to.g {
        val fetch = CallbackAdapter(remoteConfig, 6)
        val create = yo.a_2<SessionState>(fetch)
        // This default session state is used as the value when the remote config fetch fails.
        val paramData = SessionState(null, false, true, true)
        val handled = yo.g(
            create.i(paramData),
            FunctionConsumer(PaymentSettingsHandler(this), 20)
        )
        return to.g(to.i_2(to.f_2(handled)))
    }

    fun fetchPromotionCoupon(promotionCode: String, retry: Boolean): mo.q_2<Boolean> {
        // A coupon is requested only once per registration and only for a non-empty code;
        // otherwise the result is false without a request.
        return if (!local.sharedPreferences.getBoolean("registration_promotion_coupon_issued", false) && promotionCode.length > 0) {
            // Set before the request and cleared only on success, so a failed request leaves the
            // requested flag set.
            AppUtils.putBooleanPref(local.sharedPreferences, "registration_coupon_requested", true)
            val createObs = handleApiErrorSingle(
                remote.spaApi.getPromotion(
                    remote.apiParameter.regionCode,
                    remote.apiParameter.locale,
                    promotionCode
                ),
                remote.apiErrorHandler
            )
            val obs = yo.l_2(
                createObs,
                FlatMapFunction(
                    { t: SPAResponseT<PromotionResult> ->
                        local.setPromotionCouponIssued(true)
                        AppUtils.putBooleanPref(
                            local.sharedPreferences,
                            "registration_coupon_requested",
                            false
                        )
                        promotionSubject.c(t)
                        true
                    },
                    14
                )
            )
            val single = yo.p_2(
                obs,
                ErrorReturnFunction(this, 0),
                null
            )
            handleAuthErrorSingle(
                single,
                devicesManager,
                retry
            ) { fetchPromotionCoupon(promotionCode, false) }
        } else {
            yo.a_2(FalseSingleSource(8))
        }
    }

    fun getAccessTokenObservable(): yo.k_2<String> {
        return yo.k_2(accessTokenSubject)
    }

    fun getAccountDataWithDefaultCard(selectDefault: Boolean): xo.c0<*, *> {
        // Combines the latest account result with the latest default card id so the payment method
        // list is rebuilt whenever either changes.
        val obs = xo.r0_2(
            accountSubject,
            defaultCardSubject
        )
        val loader = PaymentMethodsLoader(this, selectDefault)
        return xo.c0(obs, FlatMapFunction(loader, 10))
    }

    fun getAnalyticsPaymentStatus(): String {
        return local.sharedPreferences.getString("analytics_payment_stauts", "unregistered") ?: "unregistered"
    }

    fun getCustomerAccessToken(useCache: Boolean = false, retry: Boolean = true): mo.q_2<String> {
        val cache = tokenCache
        val cachedValue: Any?
        if (System.currentTimeMillis() > cache.expiresAt) {
            cachedValue = null
        } else {
            cachedValue = cache.value
        }
        val cachedData = cachedValue as SPAResponseT<*>?
        if (useCache && cachedData != null) {
            bu.a_2.a.a("cachedData == $cachedData")
            return yo.h_2(
                TaskDispatcher(
                    cachedData,
                    1
                ),
                1
            )
        } else if (getSmsAuthCompleted() && !sessionState.isPaymentSuspended) {
            // The same device id is sent here as in registerDevice, and it is created and
            // persisted on first use so both calls agree.
            val uuid = getOrCreateDeviceId()
            bu.a_2.a.a("fetchAccessToken : $uuid")
            val accessToken = remote.spaApi.getAccessToken(
                remote.apiParameter.regionCode,
                remote.apiParameter.locale,
                uuid
            )
            val single =
                handleApiErrorSingle(accessToken, remote.apiErrorHandler)
            val handler =
                FlatMapFunction({ t: SPAResponseT<AccessTokenResult> ->
                    tokenCache.value = t
                    // The fetched token is reused for one hour
                    tokenCache.expiresAt = System.currentTimeMillis() + 3600000L
                    t.result?.customerAccessToken ?: ""
                }, 19)
            val mapped = yo.l_2(single, handler)
            val fallback =
                yo.p_2(mapped, ErrorReturnFunction(this, 1), null)
            return handleAuthErrorSingle(
                fallback,
                devicesManager,
                retry
            ) {
                // The retry passes false so an auth failure triggers at most one re-run of this
                // call; the same pattern guards every retry lambda in this class.
                getCustomerAccessToken(
                    useCache, false
                )
            }
        } else {
            return yo.h_2(MatcherUtils(0), 1)
        }
    }

    fun getDeactivationState(): DeviceStatus? {
        val deactivationStateText =
            local.sharedPreferences.getString("deactivation_state", "")
        // An unknown or empty stored text maps to no status, so the result is null.
        val find =
            DeviceStatus.values().firstOrNull { `it` ->
                `it`.text == deactivationStateText
            }
        return find
    }

    fun getOrCreateDeviceId(): String {
        var uuid = getUuid()
        // An empty stored uuid means no id yet, so a random UUID is created and stored so later
        // calls return the same value.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            local.putDeviceId(uuid)
        }
        return uuid
    }

    fun getPayStatus(): PayStatus {
        return PayStatus.fromText(
            local.getPayStatus()
        )
    }

    fun getPaymentFeatureObservable(): xo.x_2<PayStatus> {
        return xo.x_2(paymentFeatureSubject)
    }

    fun getUuid(): String {
        return local.sharedPreferences.getString("uuid", "") ?: ""
    }

    fun getSmsAuthCompleted(): Boolean {
        return local.smsAuthCompleted
    }

    fun getAccountIdentifier(): String {
        var identifier = phoneNumber
        if (identifier == null) {
            identifier = accountPreferences.getLinkageSub()
        }
        // phoneNumber takes precedence; the stored linkage value is used only when it is null.
        return identifier
    }

    fun isTerminalAuthEnabled(): Boolean {
        return local.sharedPreferences.getBoolean("terminal_auth_enabled", false)
    }

    fun deleteAccount(): mo.b_2 {
        // Without a network the deletion fails immediately with NetworkNotAvailableException and
        // no local state is reset.
        if (!BindingAdapters.isNetworkAvailable(connectivityManager)) {
            return mo.b_2.h(NetworkNotAvailableException())
        }
        // Local state is reset only after the server-side withdrawal completes; if the withdrawal
        // fails the reset is skipped.
        val result = deleteDeviceWithdrawal(true).c(
            resetPaymentState()
        ).e(
            DeferredCookieAction(
                this,
                4
            )
        )
        return result
    }

    fun setBiometricAuthEnabled(available: Boolean) {
        local.sharedPreferences.edit().putBoolean("biometric_auth_feature_available", available).apply()
        updatePayAnalyticsStatus()
    }

    fun clearDeactivationState() {
        local.deactivationState = null
    }

    fun setDefaultCard(id: String, notify: Boolean): to.j_2 {
        val action = ActionRunnable(
            10,
            id,
            this
        )
        return to.c_2(action, 2).e(
            DefaultCardUpdater(
                this,
                id,
                notify
            )
        )
    }
}
