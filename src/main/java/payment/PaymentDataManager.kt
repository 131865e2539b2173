/*
 * Holds the device's payment state and its calls to the payment server, and hands results to
 * screens through Rx subjects instead of return values. The constructor opens the preference
 * stores and local storage, then seeds the behavior subjects from stored values so that new
 * subscribers get the current state at once. Simple setters write a shared-preferences key and
 * then publish it or recompute the analytics status. Server calls build lazy Rx chains: the API
 * call, handleApiError mapping, optional side handlers, and an auth-error wrapper whose fallback
 * calls the same method again with retry false. Several methods share tokenCache, sessionState and
 * the "uuid", "designated_id" and "onboarding_completed" keys, and resetPaymentState clears most
 * of them in a fixed order.
 */
package payment

import core.Signal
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
import app.log.Logger
import app.dormetor.DefaultHolder
import app.dormetor.PaymentFailureType
import app.payment.CardRegistrationRepository
import app.payment.ErrorReporter
import app.payment.model.AccessTokenResult
import app.payment.model.AccountResult2
import app.payment.model.ActivationData
import app.payment.model.BankResult
import app.payment.model.CreditCardDetail
import app.payment.model.MessageToken
import app.payment.model.MigrationEligibilityStatus
import app.payment.model.PromotionResult
import app.payment.model.Registration
import app.payment.model.LinkedPaymentType
import app.payment.model.SessionState
import model.AccountCreationRequest
import app.payment2.BasePaymentMethod
import app.payment2.DefaultPaymentMethod
import app.payment2.DeviceStatus
import app.payment2.ProvisionState as PayStatus
import app.payment2.PaymentMethodType
import app.util.AppUtils
import connectivity.isNetworkAvailable
import cache.TokenCache
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.uqpay.exceptions.NetworkNotAvailableException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.Pair

/**
 * multiRegion is used only to build the account preferences; the other arguments are kept as the
 * same-named properties.
 */
class PaymentDataManager(
    applicationContext: Context,
    devicesDataManager: DevicesDataManager,
    remote: PaymentRemoteSource,
    paymentCallback: ErrorReporter,
    regionPreferences: RegionPreferences,
    multiRegion: Boolean
) {

    // PayCardFragment's onboarding and SMS-auth members.
    // Cleared by PayCardFragment when it opens pay onboarding from the card, so the membership
    // top page is not shown over it.
    var showMembershipTopPage: Boolean = true
    // false asks for the pay onboarding page, true for the landing page (LandingStateObserver).
    val openOnboardingActivity: PublishSubject<Boolean> = PublishSubject.create()
    // PayCardFragment sends false once it has opened the SMS auth screen.
    val openSmsauthScreenSignal: PublishSubject<Boolean> = PublishSubject.create()
    // false when the SMS resend countdown has ended (SmsAuthCountdownTimer).
    val smsCountdownSubject: PublishSubject<Boolean> = PublishSubject.create()

    var terminalAuthPending: Boolean = false
    /**
     * Set by checkDeviceId on every call: true when the server sent a device id that is not blank
     * after trimming.
     */
    var hasRemoteDeviceId: Boolean = false
    var registrationPending: Boolean = false
    /**
     * Read only by retryPendingRegistration, which does nothing while this is false.
     */
    var retryPending: Boolean = false
    var onboardingShown: Boolean = false
    /**
     * Set to true as soon as deleteDeviceWithdrawal is called, before its chain is subscribed, and
     * cleared by checkDeviceId once the missing remote id is handled; while it is true, a missing
     * remote id is not recorded as a NO_DEVICE_ID deactivation.
     */
    var deviceWithdrawalPending: Boolean = false
    // Set by DefaultCardUpdater: whether a default card id is set.
    var sms_auth_completed: Boolean = false

    val devicesManager: DevicesDataManager
    val remote: PaymentRemoteSource
    val paymentCallback: ErrorReporter
    val regionPreferences: RegionPreferences
    /**
     * Its isPaymentSuspended flag gates both fetchPaymentAccounts and the access-token fetch; the
     * starting value matches the fallback that fetchPayRemoteConfig uses when the remote config
     * fails.
     */
    var sessionState: SessionState
    /**
     * Publish subject, so only values sent after subscribing are seen; fetchPaymentAccounts sends
     * an all-null result when it skips the server, so combined observers still get a value.
     */
    val accountSubject: PublishSubject<AccountResult2>
    val errorSubject: PublishSubject<Throwable>
    val resultSubject: PublishSubject<BankResult>
    val registrationSubject: PublishSubject<DefaultHolder>
    val promotionSubject: PublishSubject<SPAResponseT<PromotionResult>>
    val qrCodeUnlockedSubject: PublishSubject<Boolean>
    val paymentMethodSubject: PublishSubject<Triple<Boolean, String, PaymentMethodType>>
    val basePaymentMethodSubject: PublishSubject<BasePaymentMethod>
    val fixedNumber: String
    /**
     * Succeeds once in init with the stored access token, or "" when there is none; a single
     * subject keeps that first value, so later successes do not change what subscribers get.
     */
    val accessTokenSubject: SingleSubject<String>
    val failureSubject: PublishSubject<PaymentFailureType>
    val deletionSubject: PublishSubject<Boolean>
    /**
     * value holds the last access-token response and expiresAt is its expiry in epoch
     * milliseconds; getCustomerAccessToken treats the cache as empty once the current time passes
     * expiresAt.
     */
    val tokenCache: TokenCache
    // The login result's change-account flag (LoginResultHandler).
    val changeAccountSubject: PublishSubject<Boolean>
    val biometricSubject: BehaviorSubject<Boolean>
    // Firebase phone sign-in succeeded (TaskCompleteHandler).
    val authSuccessSubject: PublishSubject<DefaultHolder>
    val exceptionSubject: PublishSubject<Exception>
    // Firebase phone sign-in rejected the SMS code (TaskCompleteHandler).
    val invalidCredentialsSubject: PublishSubject<DefaultHolder>
    val errorEventSubject: PublishSubject<Exception>
    /**
     * All of these are assigned in init; local must be set before the subjects below it, because
     * their seed values are read from local's preferences.
     */
    lateinit var connectivityManager: ConnectivityManager
    lateinit var accountPreferences: RegionAccountPreferences
    lateinit var commonPreferences: DefaultAppPreferences
    lateinit var local: PaymentLocalStorage
    lateinit var cspHelper: CardRegistrationRepository
    lateinit var remoteConfig: RemoteConfigDefaults
    lateinit var smsAuthCompletedSubject: BehaviorSubject<Boolean>
    lateinit var paymentFeatureSubject: BehaviorSubject<PayStatus>
    lateinit var designatedIdSubject: PublishSubject<String>
    lateinit var defaultCardSubject: BehaviorSubject<String>
    lateinit var defaultPaymentMethodSubject: BehaviorSubject<DefaultPaymentMethod>
    lateinit var blockRegistrationTimeSubject: BehaviorSubject<Long>
    /**
     * Starts as the stored host value; registerNotification falls back to the same preference when
     * this is null.
     */
    var messageToken: String?
    var phoneNumber: String?
    var memberId: String
    val memberIdSubject: PublishSubject<String>
    val intSubject: PublishSubject<Int>
    val pairSubject: PublishSubject<Pair<String, Boolean>>
    // Signalled by LoginPresenter once the login or web-view session chain is under way.
    val paymentCompletedSubject: PublishSubject<DefaultHolder>
    val holderResultSubject: PublishSubject<DefaultHolder>
    val holderRequestSubject: PublishSubject<DefaultHolder>
    // The pay data Flutter hands over (deviceId, isUQPayEnabled, ...); LoginPresenter waits for it
    // one second at most.
    val payDataSubject: PublishSubject<Map<String, Any?>>
    val holderNoticeSubject: PublishSubject<DefaultHolder>
    val deviceRegistrationSubject: PublishSubject<Boolean>
    val payCompletionSubject: PublishSubject<String>

    /**
     * Written by setOnboardingCompleted and read fresh on every access; false until onboarding has
     * been stored as completed.
     */
    val onboardingFlag: Boolean
        get() {
            return local.sharedPreferences.getBoolean("onboarding_completed", false)
        }

    init {
        this.devicesManager = devicesDataManager
        this.remote = remote
        this.paymentCallback = paymentCallback
        this.regionPreferences = regionPreferences
        sessionState = SessionState(null, false, true, true)

        accountSubject = PublishSubject.create()
        errorSubject = PublishSubject.create()
        resultSubject = PublishSubject.create()
        registrationSubject = PublishSubject.create()
        promotionSubject = PublishSubject.create()
        qrCodeUnlockedSubject = PublishSubject.create()
        // The created subject is not kept
        PublishSubject.create<Any>()
        paymentMethodSubject = PublishSubject.create()
        basePaymentMethodSubject = PublishSubject.create()
        fixedNumber = "1234567890123"
        accessTokenSubject = SingleSubject.create()
        failureSubject = PublishSubject.create()
        deletionSubject = PublishSubject.create()
        tokenCache = TokenCache()
        changeAccountSubject = PublishSubject.create()
        biometricSubject = BehaviorSubject.create()
        authSuccessSubject = PublishSubject.create()
        exceptionSubject = PublishSubject.create()
        invalidCredentialsSubject = PublishSubject.create()
        errorEventSubject = PublishSubject.create()

        // Account data and app-wide values live in two separate preference files plus the default
        // preferences, each wrapped by its own preferences class.
        connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var sharedPreferences = applicationContext.getSharedPreferences("account_data", Context.MODE_PRIVATE)
        this.accountPreferences = RegionAccountPreferences(sharedPreferences, regionPreferences, multiRegion)
        sharedPreferences = applicationContext.getSharedPreferences("uqapp", Context.MODE_PRIVATE)
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        this.commonPreferences = DefaultAppPreferences(sharedPreferences, defaultSharedPreferences)
        this.local = PaymentLocalStorage.getInstance(applicationContext)
        this.cspHelper = CardRegistrationRepository.getInstance(applicationContext)
        remoteConfig = RemoteConfigDefaults(FirebaseRemoteConfig.getInstance())
        // A behavior subject replays its latest value, so screens that subscribe later still see
        // the stored SMS-auth state without waiting for publishSmsAuthState.
        smsAuthCompletedSubject = BehaviorSubject.createDefault(isSmsAuthCompleted)
        // The created subject is not kept
        BehaviorSubject.createDefault(accountPreferences.isLoggedIn())
        paymentFeatureSubject = BehaviorSubject.createDefault(PayStatus.fromText(local.payStatus))
        designatedIdSubject = PublishSubject.create()
        // Starts from the stored designated id, or "" when none is stored, so combineLatest in
        // getAccountDataWithDefaultCard always has a card id to pair with.
        defaultCardSubject = BehaviorSubject.createDefault(local.sharedPreferences.getString("designated_id", "") ?: "")
        defaultPaymentMethodSubject = BehaviorSubject.createDefault(DefaultPaymentMethod("", "", ""))
        blockRegistrationTimeSubject = BehaviorSubject.createDefault(local.sharedPreferences.getLong("block_registration_time", 0L))
        // The error reporter reads the block from here when a bank registration fails.
        blockRegistrationTimeSubject.subscribe { paymentCallback.registrationBlockedUntil = it }
        accessTokenSubject.onSuccess(accountPreferences.getAccessToken() ?: "")
        messageToken = commonPreferences.getHost()
        phoneNumber = accountPreferences.getLinkageSub()
        memberId = ""
        memberIdSubject = PublishSubject.create()
        intSubject = PublishSubject.create()
        pairSubject = PublishSubject.create()
        paymentCompletedSubject = PublishSubject.create()
        holderResultSubject = PublishSubject.create()
        holderRequestSubject = PublishSubject.create()
        payDataSubject = PublishSubject.create()
        holderNoticeSubject = PublishSubject.create()
        deviceRegistrationSubject = PublishSubject.create()
        payCompletionSubject = PublishSubject.create()
    }

    /**
     * Needs completed onboarding and no payment suspension; otherwise it completes at once after
     * publishing the all-null account result.
     */
    fun fetchPaymentAccounts(retry: Boolean = true): Completable {
        Logger.logDebug("PaymentDataManager::fetchPaymentAccounts")
        return if (onboardingFlag && !sessionState.isPaymentSuspended) {
            Logger.logDebug("fetchPaymentAccounts")
            val accounts = remote.spaApi.getPaymentOptions(
                    remote.apiParameter.getRegionCode(),
                    remote.apiParameter.getLocale()
                ).handleApiErrorSingle(
                remote.apiErrorHandler
            )
            // The caller sees only completion or failure; the fetched accounts are passed on by
            // the success handler.
            val completable = accounts.doOnSuccess(FetchPaymentAccountsHandler(this)::invoke)
                    .doOnError(PaymentAccountsErrorHandler(this)::invoke)
                .ignoreElement()
            // The fallback passes retry false, so this method re-enters itself at most once per
            // original call.
            completable.handleAuthErrorCompletable(devicesManager, retry) { fetchPaymentAccounts(false) }
        } else {
            accountSubject.onNext(AccountResult2(null, null, null))
            Completable.complete()
        }
    }

    fun setOnboardingCompleted(completed: Boolean) {
        AppUtils.putBooleanPref(
            local.sharedPreferences,
            "onboarding_completed",
            completed
        )
    }

    /**
     * Republishes the flag as it is stored now, for example after the SMS-auth preference was
     * changed elsewhere, and recomputes the analytics registration status.
     */
    fun publishSmsAuthState() {
        smsAuthCompletedSubject.onNext(isSmsAuthCompleted)
        updatePayAnalyticsStatus()
    }

    /**
     * Nothing runs until the Completable is subscribed: the first updater runs as the action, and
     * the second runs only after that action succeeds.
     */
    fun moveToPayStatus(payStatus: PayStatus): Completable {
        val action = PayStatusUpdater(this, payStatus)
        return Completable.fromAction(action).doOnComplete(
            PayStatusUpdater(
                payStatus,
                this
            )
        )
    }

    /**
     * Observers are told before the preference is written.
     */
    fun setQrCodeUnlockedFlag(unlocked: Boolean) {
        qrCodeUnlockedSubject.onNext(unlocked)
        AppUtils.putBooleanPref(local.sharedPreferences, "qr_code_unlocked", unlocked)
    }

    /**
     * Same pattern as moveToPayStatus: nothing runs until subscription, and the second updater
     * runs only after the first succeeds.
     */
    fun putSmsAuthCompleted(isCompleted: Boolean): Completable {
        val action = StateUpdater(this, isCompleted)
        return Completable.fromAction(action).doOnComplete(
            StateUpdater(
                isCompleted,
                this,
                2
            )
        )
    }

    /**
     * apply() updates the in-memory preferences at once, so the analytics status recomputed next
     * already sees the new value.
     */
    fun setTerminalAuthEnabled(enabled: Boolean) {
        local.sharedPreferences.edit().putBoolean("terminal_auth_enabled", enabled).apply()
        updatePayAnalyticsStatus()
    }

    /**
     * Sends the stored uuid as is; unlike registerDevice it does not create an id, so the id is
     * empty when none has been created yet.
     */
    fun registerBankAccount(retry: Boolean): Single<Registration> {
        val registerPayment =
            remote.registerPayment(LinkedPaymentType("BANK_ACCOUNT", deviceId = getUuid()))
        val action = BankAccountRegisterErrorHandler::invoke
        return registerPayment.doOnError {
                action(it)
            }.handleAuthErrorSingle(
            devicesManager,
            retry
        ) { registerBankAccount(false) }
    }

    fun registerCreditCard(retry: Boolean): Single<Registration> {
        val registerPayment =
            remote.registerPayment(LinkedPaymentType("CREDIT_CARD", deviceId = getUuid()))
        val action = CreditCardRegisterErrorHandler::invoke
        return registerPayment.doOnError {
                action(it)
            }.handleAuthErrorSingle(
            devicesManager,
            retry
        ) { registerCreditCard(false) }
    }

    /**
     * getOrCreateDeviceId stores a new random UUID on first use, so later getUuid calls return the
     * id that was registered here.
     */
    fun registerDevice(retry: Boolean): Completable {
        val deviceRegistration = AccountCreationRequest(getOrCreateDeviceId())
        Logger.logDebug("registerDevice : $deviceRegistration")
        val createAccount = remote.spaApi.createAccount(
            remote.apiParameter.getRegionCode(),
            remote.apiParameter.getLocale(),
            deviceRegistration
        )
        val obs = createAccount.handleApiErrorCompletable(
            remote.apiErrorHandler
        )
        return obs.handleAuthErrorCompletable(devicesManager, retry) { registerDevice(false) }
    }

    /**
     * The local messageToken shadows the property: it is the request body that pairs the account
     * identifier with the property's token, or with the stored host value when the property is
     * null.
     */
    fun registerNotification(retry: Boolean): Completable {
        val token = messageToken ?: commonPreferences.getHost()
        val accessToken = getAccountIdentifier()
        val messageToken = MessageToken(accessToken, token)
        Logger.logDebug("registerNotification : $messageToken")
        val registerNotificationToken = remote.spaApi.registerNotificationToken(
            remote.apiParameter.getRegionCode(),
            remote.apiParameter.getLocale(),
            messageToken,
            "uq-pay"
        )
        val obs = registerNotificationToken.handleApiErrorCompletable(
            remote.apiErrorHandler
        ).doOnError {
                NotificationRegisterErrorHandler(it)
        }
        // The retry re-reads messageToken and the identifier, so values changed in between are
        // what the second attempt sends.
        return obs.handleAuthErrorCompletable(devicesManager, retry) { registerNotification(false) }
    }

    /**
     * Asks the server whether this member can move their cards over to pay (UQPay migration); the
     * answer is kept for [getMigrationEligibility].
     */
    fun checkMigrationEligibilityStatus(): Single<MigrationEligibilityStatus> =
        remote.spaApi.getMigrationEligibility(
            remote.apiParameter.getRegionCode(),
            remote.apiParameter.getLocale()
        ).handleApiErrorSingle(
            remote.apiErrorHandler
        ).map { ResponseStatusMapper(it) }
            .doOnSuccess { local.sharedPreferences.edit().putString("migration_eligibility", it.name).apply() }

    /**
     * The credit cards saved on the member's shop account (the cards API, credit card type), as
     * offered for migration; missing entries are left out.
     */
    fun getMigrationCards(): Single<List<CreditCardDetail>> =
        remote.spaApi.getCards(
            remote.apiParameter.getRegionCode(),
            remote.apiParameter.getLocale(),
            app.payment2.PaymentMethodType.CREDIT_CARD.code
        ).handleApiErrorSingle(
            remote.apiErrorHandler
        ).map { response -> app.payment3.SpaResponseToList(response).filterIsInstance<CreditCardDetail>() }

    /**
     * The last migration eligibility the server gave, or null before the first answer.
     */
    fun getMigrationEligibility(): MigrationEligibilityStatus? =
        local.sharedPreferences.getString("migration_eligibility", null)?.let { MigrationEligibilityStatus.valueOf(it) }

    /**
     * Forgets the cached access token, so the next screen's calls fetch a fresh one.
     */
    fun flushCaches() {
        // An expiry of 0 is before any current time, so even a value set later counts as expired
        // until the next fetch sets a new expiry.
        tokenCache.value = null
        tokenCache.expiresAt = 0L
    }

    /**
     * True while bank registration is blocked (until the stored release time), then false; follows
     * every new block time put with [putBlockRegistrationTime].
     */
    val registrationBlocked: Observable<Boolean>
        get() = blockRegistrationTimeSubject.switchMap { releaseTime ->
            val left = releaseTime - System.currentTimeMillis()
            // Example: a release time 30000 ms ahead gives true now, then false after 30 seconds;
            // switchMap drops that timer if a newer block time arrives first.
            if (left > 0) {
                Observable.just(true).concatWith(Observable.timer(left, TimeUnit.MILLISECONDS).map { false })
            } else {
                // The default stored time of 0, or any past time, means registration is not
                // blocked.
                Observable.just(false)
            }
        }

    /**
     * Stores the time until which bank registration stays blocked, then publishes it.
     */
    fun putBlockRegistrationTime(releaseTime: Long): Completable {
        // Lazy, like the other updaters: the first updater runs on subscribe, and the second runs
        // only after it succeeds.
        return Completable.fromAction(RegistrationBlockUpdater(this, 0, releaseTime))
            .doOnComplete(RegistrationBlockUpdater(releaseTime, this))
    }

    /**
     * Fetches the banks that can be registered; the list goes out on [resultSubject] and a failure
     * is only logged before it reaches the caller.
     */
    fun fetchBanks(retry: Boolean = true): Completable {
        val banks = remote.spaApi.getBanks(
            remote.apiParameter.getRegionCode(),
            remote.apiParameter.getLocale(),
            true
        ).handleApiErrorSingle(remote.apiErrorHandler)
            .doOnSuccess(BanksSuccessHandler(this)::invoke)
            .doOnError(FetchBanksErrorLogger::invoke)
            .ignoreElement()
        // Same one-retry pattern as fetchPaymentAccounts, with retry false in the fallback.
        return banks.handleAuthErrorCompletable(devicesManager, retry) { fetchBanks(false) }
    }

    /**
     * Forgets the designated (default) payment method, so the next account fetch picks it anew.
     */
    fun clearDesignatedCard() {
        // Unlike setDefaultCard, this subscribes itself, so the empty id is stored and observers
        // are notified at call time.
        setDefaultCard("", true).subscribe()
    }

    /**
     * Tells the payment screens to move on to the result detail of the payment method just
     * registered ([code] names it, e.g. the bank).
     */
    fun emitMoveToResultDetailEvent(code: String, paymentMethodType: PaymentMethodType) {
        // The first value is always true on this path.
        paymentMethodSubject.onNext(Triple(true, code, paymentMethodType))
    }

    /**
     * A pay completion handed over by a deep link; it goes the same way as a pay completion push.
     */
    fun requestWithPaymentToken(body: String) {
        Logger.logDebug("requestWithPaymentToken : $body")
        // Only subscribers present at this moment get the body, since a publish subject keeps no
        // value.
        payCompletionSubject.onNext(body)
    }

    /**
     * Clears the member's pay data on this device (registration, flags, default card, deactivation
     * notice, migration answer); used when the member logs out.
     */
    fun clearPaymentData(): Completable {
        // resetPaymentState ends in onErrorComplete, so the deactivation state and the stored
        // migration answer are cleared even when one of its steps failed.
        return resetPaymentState().doOnComplete {
            clearDeactivationState()
            local.sharedPreferences.edit().remove("migration_eligibility").apply()
        }
    }

    /**
     * Logging out also withdraws this device from pay; the local pay data is cleared even when the
     * server cannot be reached.
     */
    fun logout(): Completable {
        // Swallowing the server error keeps logout from failing offline; the pending-withdrawal
        // flag is still set, because deleteDeviceWithdrawal sets it when called.
        return deleteDeviceWithdrawal(true).onErrorComplete().andThen(clearPaymentData())
    }

    /** SMS codes that may still be sent today (5 a day). */
    fun getSmsAuthRemainingCount(): Int = local.smsAuthRemainingCount

    /** Counts one SMS code sent. */
    fun decrementAndSaveSmsAuthRemainingCount() {
        // Read-modify-write on the current count, for example 5 becomes 4; apply() updates memory
        // at once, so back-to-back calls each see the previous decrement.
        local.sharedPreferences.edit()
            .putInt("sms_authentication_remaining_count", local.smsAuthRemainingCount - 1).apply()
    }

    /** Gives back the full daily SMS count. */
    fun resetSmsAuthRemainingCount() {
        // Removes the key instead of writing a number, so the count goes back to whatever default
        // local storage gives for a missing key.
        local.sharedPreferences.edit().remove("sms_authentication_remaining_count").apply()
    }

    /** When the last SMS code of the day was sent (epoch ms), 0 if never blocked. */
    val smsAuthBlockDate: Long
        get() = local.sharedPreferences.getLong("sms_authentication_block_date", 0L)

    fun saveSmsAuthBlockDate(date: Long) {
        local.sharedPreferences.edit().putLong("sms_authentication_block_date", date).apply()
    }

    /**
     * The plain calls run at once when this method is called, including emptying the uuid so that
     * the next getOrCreateDeviceId makes a new id; the returned chain clears SMS auth, then the
     * default card, then sets the status to unregistered, and only when subscribed.
     */
    fun resetPaymentState(): Completable {
        tokenCache.value = null
        tokenCache.expiresAt = 0L
        setQrCodeUnlockedFlag(true)
        setTerminalAuthEnabled(false)
        setBiometricAuthEnabled(false)
        setOnboardingCompleted(false)
        local.setPromotionCouponIssued(false)
        failureSubject.onNext(PaymentFailureType.DEFAULT)
        local.setUuid("")
        // onErrorComplete lets callers such as clearPaymentData go on after a failed step.
        return putSmsAuthCompleted(false).andThen(setDefaultCard("", true)).andThen(moveToPayStatus(PayStatus.UNREGISTERED)).onErrorComplete()
    }

    /**
     * A null remote state leaves the stored status untouched; otherwise moveNext on the current
     * status decides the new one, so the remote value is not stored as is.
     */
    fun saveProvisionState(provisionState: PayStatus?): Completable {
        if (provisionState == null) {
            return Completable.complete()
        }
        val currentPayStatus = getPayStatus()
        val newPayStatus = currentPayStatus.moveNext(provisionState)
        Logger.logDebug("remote paystatus : $provisionState, current $currentPayStatus, new $newPayStatus")
        return moveToPayStatus(newPayStatus)
    }

    /**
     * Example: SMS auth done, biometrics available, terminal auth off gives "UQPayWithoutBioAuth";
     * without SMS auth the result is "Unregistered" whatever the other flags are.
     */
    fun updatePayAnalyticsStatus() {
        val regAnalyticsStatus = if (!isSmsAuthCompleted) {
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

    fun activatePayment(data: ActivationData, retry: Boolean): Completable {
        Logger.logDebug("activatePayment : $data")
        val activateUqPay = remote.spaApi.activateUqPay(
            remote.apiParameter.getRegionCode(),
            remote.apiParameter.getLocale(),
            data,
            true
        )
        val obs = activateUqPay.handleApiErrorCompletable(remote.apiErrorHandler)
        // Retries once with the same activation data.
        return obs.handleAuthErrorCompletable(devicesManager, retry) { activatePayment(data, false) }
    }

    /**
     * Acts only when SMS auth is complete and a non-blank uuid is stored; in every other case it
     * completes without changing anything.
     */
    fun checkDeviceId(remoteDeviceId: String?): Completable {
        val trimmedDeviceId = remoteDeviceId?.trim()
        // A null, empty or whitespace-only id all count as no remote device id.
        hasRemoteDeviceId = !(trimmedDeviceId == null || trimmedDeviceId.isEmpty())
        val uuid = getUuid()
        if (local.isSmsAuthCompleted && uuid.trim().isNotEmpty()) {
            // A device id that differs from the stored one means another device took over
            val matched = remoteDeviceId?.trim()?.takeIf { it.isNotEmpty() }?.let {
                // The remote id is trimmed but the stored uuid is not, so " abc " matches a stored
                // "abc" while "xyz" resets the pay state and records ANOTHER_DEVICE.
                if (uuid != it) {
                    local.setDeactivationState(DeviceStatus.ANOTHER_DEVICE.text)
                    return resetPaymentState()
                }
            }
            // When the ids match, the let block yields Unit, so matched is null only when the
            // remote id was null or blank.
            if (matched == null) {
                // A missing remote id after the member's own withdrawal, or before onboarding has
                // completed, resets the pay state without recording a deactivation notice.
                if (!deviceWithdrawalPending && onboardingFlag) {
                    local.setDeactivationState(DeviceStatus.NO_DEVICE_ID.text)
                }
                deviceWithdrawalPending = false
                return resetPaymentState()
            }
            return Completable.complete()
        }
        return Completable.complete()
    }

    /**
     * The inner registerDevice gets retry false, so the only auth retry is the outer one, which
     * calls this method again.
     */
    fun retryPendingRegistration(retry: Boolean): Completable {
        return if (retryPending) {
            registerDevice(false).handleAuthErrorCompletable(devicesManager, retry) {
                retryPendingRegistration(false)
            }
        } else {
            Completable.complete()
        }
    }

    fun deleteDeviceWithdrawal(retry: Boolean): Completable {
        // Set at call time, not on subscription, so checkDeviceId sees it even if the returned
        // chain never runs.
        deviceWithdrawalPending = true
        Logger.logDebug("deleteDeviceWithdrawal")
        val deleteUqPay = remote.spaApi.deleteUqPay(
            remote.apiParameter.getRegionCode(),
            remote.apiParameter.getLocale(),
            true,
            true
        )
        val obs = deleteUqPay.handleApiErrorCompletable(remote.apiErrorHandler)
        return obs.handleAuthErrorCompletable(
            devicesManager,
            retry
        ) { deleteDeviceWithdrawal(false) }
    }

    fun deletePayment(accountType: PaymentMethodType, designatedCode: String, retry: Boolean): Completable {
        // Sends the enum name, while getMigrationCards sends the type's code.
        val accountTypeCode: String = accountType.name
        Logger.logDebug("deletePayment : $accountTypeCode -- $designatedCode")
        val obs = (
            remote.spaApi.deletePaymentOption(
                remote.apiParameter.getRegionCode(),
                remote.apiParameter.getLocale(),
                accountTypeCode,
                designatedCode,
                true
            )).handleApiErrorCompletable(
            remote.apiErrorHandler
        ).doOnError(
                DeletePaymentErrorLogger::invoke
        )
        return obs.handleAuthErrorCompletable(devicesManager, retry) {
            deletePayment(accountType, designatedCode, false)
        }
    }

    /**
     * Any failure is replaced by the same default SessionState that init uses, so this Completable
     * always completes and the settings handler always runs.
     */
    fun fetchPayRemoteConfig(): Completable {
        val fetch = remoteConfig::fetchSessionState
        val create = Single.create<SessionState>(fetch)
        val paramData = SessionState(null, false, true, true)
        val handled = create.onErrorReturnItem(paramData).doOnSuccess(
            PaymentSettingsHandler(this)::invoke
        )
        return handled.ignoreElement()
    }

    fun fetchPromotionCoupon(promotionCode: String, retry: Boolean): Single<Boolean> {
        // Runs only while no coupon has been issued and the code is non-empty; a code of spaces
        // still counts as non-empty.
        return if (!local.sharedPreferences.getBoolean("registration_promotion_coupon_issued", false) && promotionCode.length > 0) {
            // Marked as requested before the call, and cleared only in the success mapping, so a
            // failed request leaves the flag set.
            AppUtils.putBooleanPref(local.sharedPreferences, "registration_coupon_requested", true)
            val createObs = remote.spaApi.getPromotion(
                    remote.apiParameter.getRegionCode(),
                    remote.apiParameter.getLocale(),
                    promotionCode
                ).handleApiErrorSingle(
                remote.apiErrorHandler
            )
            val obs = createObs.map(
                    { t: SPAResponseT<PromotionResult> ->
                        local.setPromotionCouponIssued(true)
                        AppUtils.putBooleanPref(
                            local.sharedPreferences,
                            "registration_coupon_requested",
                            false
                        )
                        promotionSubject.onNext(t)
                        true
                    }
            )
            // The error handler's value is cast to Boolean, so failures become a Boolean result
            // instead of an error, apart from what the auth wrapper below handles.
            val single = obs.onErrorReturn(
                { PaymentErrorHandler(this, 0).apply(it) as Boolean }
            )
            single.handleAuthErrorSingle(
                devicesManager,
                retry
            ) { fetchPromotionCoupon(promotionCode, false) }
        } else {
            Single.just(false)
        }
    }

    fun getAccessTokenObservable(): Single<String> {
        // hide() stops callers from completing the subject themselves; they can only read the
        // token set in init.
        return accessTokenSubject.hide()
    }

    /**
     * combineLatest emits only after both sources have emitted; the default-card subject always
     * has a value, so the first pair waits for the next account result.
     */
    fun getAccountDataWithDefaultCard(selectDefault: Boolean): Observable<Pair<app.payment2.PaymentMethods, String?>> {
        val obs = Observable.combineLatest<AccountResult2, String, Pair<AccountResult2, String?>>(
            accountSubject,
            defaultCardSubject
        ) { accounts, id -> Pair(accounts, id) }
        val loader = DefaultCardSelector(this, selectDefault)
        return obs.map(loader)
    }

    fun getAnalyticsPaymentStatus(): String {
        // The key is read as spelled here, and "unregistered" is returned when it is missing or
        // null.
        return local.sharedPreferences.getString("analytics_payment_stauts", "unregistered") ?: "unregistered"
    }

    /**
     * Example: a token fetched at time t expires at t + 3600000; with useCache at t + 10 minutes
     * the cached token is returned, and at t + 61 minutes the cache counts as empty and a new
     * fetch follows if allowed.
     */
    fun getCustomerAccessToken(useCache: Boolean = false, retry: Boolean = true): Single<String> {
        val cache = tokenCache
        val cachedValue: Any?
        if (System.currentTimeMillis() > cache.expiresAt) {
            cachedValue = null
        } else {
            cachedValue = cache.value
        }
        val cachedData = cachedValue as SPAResponseT<*>?
        if (useCache && cachedData != null) {
            Logger.logDebug("cachedData == $cachedData")
            // Reading the token inside fromCallable delays it until subscription; a response
            // without a result gives "".
            return Single.fromCallable {
                val token = cachedData.result as AccessTokenResult?
                token?.customerAccessToken ?: ""
            }
        } else if (isSmsAuthCompleted && !sessionState.isPaymentSuspended) {
            val uuid = getOrCreateDeviceId()
            Logger.logDebug("fetchAccessToken : $uuid")
            val accessToken = remote.spaApi.getAccessToken(
                remote.apiParameter.getRegionCode(),
                remote.apiParameter.getLocale(),
                uuid
            )
            val single =
                accessToken.handleApiErrorSingle(remote.apiErrorHandler)
            val handler =
                ({ t: SPAResponseT<AccessTokenResult> ->
                    tokenCache.value = t
                    // The fetched token is reused for one hour
                    tokenCache.expiresAt = System.currentTimeMillis() + 3600000L
                    t.result?.customerAccessToken ?: ""
                })
            val mapped = single.map(handler)
            val fallback =
                mapped.onErrorReturn { PaymentErrorHandler(this, 1).apply(it) as String }
            return fallback.handleAuthErrorSingle(
                devicesManager,
                retry
            ) {
                getCustomerAccessToken(
                    useCache, false
                )
            }
        } else {
            return Single.just("")
        }
    }

    fun getDeactivationState(): DeviceStatus? {
        val deactivationStateText =
            local.sharedPreferences.getString("deactivation_state", "")
        // Returns the first status whose text equals the stored string, or null when no status
        // matches.
        val find =
            DeviceStatus.values().firstOrNull { `it` ->
                `it`.text == deactivationStateText
            }
        return find
    }

    /**
     * The id is made once and stored, so it stays the same until resetPaymentState empties it.
     */
    fun getOrCreateDeviceId(): String {
        var uuid = getUuid()
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            local.setUuid(uuid)
        }
        return uuid
    }

    fun getPayStatus(): PayStatus {
        return PayStatus.fromText(
            local.payStatus
        )
    }

    fun getPaymentFeatureObservable(): Observable<PayStatus> {
        return paymentFeatureSubject.hide()
    }

    fun getUuid(): String {
        return local.sharedPreferences.getString("uuid", "") ?: ""
    }

    val isSmsAuthCompleted: Boolean
        get() {
        return local.isSmsAuthCompleted
    }

    /**
     * phoneNumber is seeded from the same linkage preference in init, so the fallback only matters
     * after phoneNumber was set to null.
     */
    fun getAccountIdentifier(): String {
        var identifier = phoneNumber
        if (identifier == null) {
            identifier = accountPreferences.getLinkageSub()
        }
        return identifier
    }

    fun isTerminalAuthEnabled(): Boolean {
        return local.sharedPreferences.getBoolean("terminal_auth_enabled", false)
    }

    fun deleteAccount(): Completable {
        // Connectivity is checked when this method is called, not when the result is subscribed.
        if (!connectivityManager.isNetworkAvailable()) {
            return Completable.error(NetworkNotAvailableException())
        }
        // Unlike logout, a failed withdrawal stops the chain: defer makes sure the pay state is
        // reset only after the server accepted the withdrawal, and the listener is told only after
        // both steps.
        val result = deleteDeviceWithdrawal(true).andThen(
            Completable.defer { resetPaymentState() }
        ).doOnComplete {
            paymentCallback.listener?.onResult(
                "uniqlo_pay_withdrawal",
                "withdrawal_by_customer"
            )
        }
        return result
    }

    /**
     * Followed by the analytics recomputation, which requires both this flag and terminal auth for
     * the biometric status.
     */
    fun setBiometricAuthEnabled(available: Boolean) {
        local.sharedPreferences.edit().putBoolean("biometric_auth_feature_available", available).apply()
        updatePayAnalyticsStatus()
    }

    fun clearDeactivationState() {
        local.setDeactivationState(null)
    }

    fun setDefaultCard(id: String, notify: Boolean): Completable {
        val action = {
            Logger.logDebug("[PaymentDataManager] putDefaultCardId id = $id")
            // apply() writes to disk asynchronously, so this returns before the value is persisted.
            local.sharedPreferences.edit().putString("designated_id", id).apply()
        }
        // Lazy: the id is written when subscribed, and the card updater runs only after that
        // write.
        return Completable.fromAction(action).doOnComplete(
            DefaultCardUpdater(
                this,
                id,
                notify
            )
        )
    }

    // Members UserDataRepository calls
    /** Flutter's request to close the payment screen; whoever shows it subscribes. */
    val closePaymentRelay: PublishSubject<Signal> = PublishSubject.create()

    /** The card limit Flutter reports, for the card list to read. */
    val cardLimitRelay: BehaviorSubject<Int> = BehaviorSubject.create()

    // Members UserDataRepository calls
    /** The DormeTor payload Flutter hands over, for the card migration web page (CreditCardMigrationViewModel) to read. */
    val dormeTorResponse: PublishSubject<String> = PublishSubject.create()

    fun saveDormeTorData(dormeTorData: String) {
        // A publish subject keeps no value, so the payload is lost if the migration page is not
        // subscribed yet.
        dormeTorResponse.onNext(dormeTorData)
    }

    /** The payment screen's close, prepare and start events, on the holder subjects declared in that order. */
    fun closePayment(): Observable<DefaultHolder> = holderResultSubject

    /**
     * Like closePayment, this returns the subject itself typed as an Observable, not a hidden
     * copy.
     */
    fun preparePayment(): Observable<DefaultHolder> = holderRequestSubject

    fun startPayment(): Observable<DefaultHolder> = holderNoticeSubject
}
