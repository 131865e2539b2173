/*
 * Holds the payment card screen's state as observable fields and Rx subjects, and runs its network
 * flows through PaymentDataManager. setup must run first, since it creates networkObserver, which
 * paymentCardViewUpdateStream and networkReconnectedStream read. The QR flow runs
 * fetchPaymentQrCode, which gates on isDefaultCardSet and shouldUpdateQrCode, sets qrCodeLoading,
 * fetches a token and hands it to generateQrCode; ViewModelRunnable clears the loading flags when
 * requests end. Every subscription goes into disposables, so it lasts as long as the view model.
 */
package app.paycard

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dormetor.PaymentFailureType
import payment.CardInfoFetch
import payment.ClearCacheFunction
import payment.UnregisteredCardCheck
import payment.PaymentDataManager
import payment.TokenErrorLogger
import app.payment.model.AccountOtaTokenResult
import app.payment.model.PromotionImage
import app.payment2.BasePaymentMethod
import app.payment.BaseViewModel
import app.payment.ErrorReporter
import core.Signal
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function7
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import com.quamenix.uqpay.utils.NetworkObserver
import javax.inject.Inject

class PaymentCardViewModel @Inject constructor(
    val paymentDataManager: PaymentDataManager,
    val paymentCallback: ErrorReporter,
) : BaseViewModel() {

    /**
     * Starts in MODE_LOADING; generateQrCode builds the payment payload only while this reads
     * MODE_QR.
     */
    internal val displayMode = ObservableField<PaymentMode>(PaymentMode.MODE_LOADING)

    val showLoadingSignal = PublishSubject.create<Signal>()

    val closeSignal = PublishSubject.create<Signal>()

    /**
     * Starts true; setPaymentEnabled writes the unlocked flag to PaymentDataManager only when this
     * value changes.
     */
    val isPaymentEnabled = ObservableBoolean(true)

    var isSecureModeEnabled: ObservableBoolean? = null

    val qrCodeRequestSignal = PublishSubject.create<Signal>()

    /**
     * Seeded once from paymentDataManager.memberId at construction; generateQrCode falls back to
     * this value, and shouldUpdateQrCode treats a QR text equal to it as not yet loaded.
     */
    val memberId = ObservableField<String>(paymentDataManager.memberId)

    /**
     * True while a QR token request runs; shouldUpdateQrCode returns false while it is set, even
     * when forced, and ViewModelRunnable action 1 clears it.
     */
    val qrCodeLoading = ObservableBoolean(false)

    val refreshSignal = PublishSubject.create<Signal>()

    val retrySignal = PublishSubject.create<Signal>()

    val dismissSignal = PublishSubject.create<Signal>()

    /**
     * Emptied on each fetchPaymentAccounts call; as an ArrayList it keeps both copies when the
     * same id is added twice.
     */
    val selectedIds = arrayListOf<String>()

    val isRemoveLoading = ObservableBoolean(false)

    val cardSelectedSubject = PublishSubject.create<Boolean>()

    /**
     * Gets an empty string when a fetch starts, then each newly generated QR text.
     */
    val qrCodeTextSubject = PublishSubject.create<String>()

    /**
     * Starts empty, so the first unforced shouldUpdateQrCode check passes.
     */
    val qrCodeText = ObservableField<String>("")

    /**
     * Its cardId decides whether fetchPaymentQrCode requests a token; its paymentMethodId and type
     * code go into the payload.
     */
    val selectedCard = ObservableField<BasePaymentMethod>()

    val accountChangedSuscribe = PublishSubject.create<Boolean>()

    val isLoading = ObservableBoolean(false)

    val isError = ObservableBoolean(false)

    val isTopUpVisible = ObservableBoolean(false)

    val isCardsVisible = ObservableBoolean(true)

    val isQrVisible = ObservableBoolean(false)

    val isEmptyState = ObservableBoolean(false)
    val isLoadingVisible = ObservableBoolean(false)
    val isCardListLoading = ObservableBoolean(false)
    val statusText = ObservableField("")
    /**
     * fetchPaymentQrCode does nothing while this is false.
     */
    var isDefaultCardSet = false
    var isInitialized = false

    internal val accountSubject =
        PublishSubject.create<PromotionImage>()

    val reloadSignal =
        PublishSubject.create<Signal>()

    val errorSignal =
        PublishSubject.create<Signal>()

    /**
     * Created in setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var networkObserver: NetworkObserver

    // PayCardFragment's members: screen lock, brightness and blur state, and the screen's signals
    /** Set once the QR display trace is stopped, so a recreated fragment starts no second trace. */
    var isQrTraceStopped = false

    /** Whether the device has a screen lock or usable biometric; PayCardFragment sets it on resume. */
    val isScreenLockEnabled = ObservableBoolean(false)

    val isBrightnessButtonVisible = ObservableBoolean(true)

    /** True while the card is blurred, so the blur is applied and removed once each. */
    val blurEffectState = ObservableBoolean(false)

    /** Hides the QR card's footer and action row. */
    val isFooterHidden = ObservableBoolean(false)

    val paymentCardClickSignal = PublishSubject.create<Signal>()

    val openSmsAuth = PublishSubject.create<Signal>()

    /** True for full brightness while the code is shown, false to restore it. */
    val changeScreenBrightness = PublishSubject.create<Boolean>()

    val biometricAuthSignal = PublishSubject.create<Signal>()

    val showPaymentNoticeSignal = PublishSubject.create<Signal>()

    val userBlockedError = PublishSubject.create<Signal>()

    /**
     * Creates the network observer and follows the promotion coupon and linkage state.
     */
    fun setup(applicationContext: Context) {
        // Must run before paymentCardViewUpdateStream or networkReconnectedStream, which both read
        // networkObserver. For network values true, true, false, true, networkReconnectedStream's
        // skipWhile drops the leading trues and its filter then waits for a true, so it completes
        // on the fourth value.
        networkObserver = NetworkObserver(applicationContext)
        paymentDataManager.promotionSubject
            .subscribeBy(onNext = PaymentResultHandler(this)::invoke)
            .addTo(disposables)
        // distinctUntilChanged lets the same selection value arriving twice in a row reach
        // LinkageStatusHandler only once.
        cardSelectedSubject.distinctUntilChanged()
            .subscribeBy(onNext = LinkageStatusHandler(this)::invoke)
            .addTo(disposables)
    }

    /** Follows the member id; a non-blank new id refreshes the QR code. */
    fun observeMemberId() {
        paymentDataManager.memberIdSubject
            .filter(IsNotBlankPredicate::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = MemberIdChangeHandler(this)::invoke)
            .addTo(disposables)
    }

    /** The QR unlocked state; each value is also taken as the payment enabled state. */
    fun qrCodeUnlockedStream(): Observable<Boolean> =
        paymentDataManager.qrCodeUnlockedSubject.doOnNext(LoadingChangeHandler(this)::invoke)

    /** Completes when the network comes back after being lost. */
    fun networkReconnectedStream(): Completable =
        networkObserver.networkStream.skipWhile { it }.filter { it }.firstElement().ignoreElement()

    /** A registered payment method: whether to ask about making it the default, and its card id. */
    fun registeredPaymentCard(): Observable<Pair<Boolean, String>> =
        paymentDataManager.paymentMethodSubject.map { Pair(it.first, it.second) }.filter(NonEmptyCardIdPredicate::invoke)

    /** Clears the QR text, so the next fetch loads a new code. */
    fun resetQrState() {
        qrCodeText.set("")
    }

    /** The visibility flags of a display mode; a hidden status also clears its text. */
    fun setDisplayFlags(
        isQrVisible: Boolean,
        isTopUpVisible: Boolean = false,
        isLoading: Boolean = false,
        isStatusVisible: Boolean = true,
    ) {
        // setDisplayFlags never shows the card list, because isCardsVisible keeps its false
        // default, and it hides loading unless asked, unlike updateVisibility's own default of
        // true; setDisplayFlags(true) shows only the QR section.
        updateVisibility(isQrVisible, isTopUpVisible, isLoadingVisible = isLoading)
        // A true isStatusVisible leaves the current status text as it is.
        if (!isStatusVisible) {
            setStatusText("")
        }
    }

    /**
     * The display mode (with an API error code) from the default card, loading, pay status, SMS
     * auth, network, failure type and account error.
     */
    fun paymentCardViewUpdateStream(): Observable<Pair<PaymentMode, Int?>> {
        // A null second value is passed on as an empty string, and an error runs
        // SetCompletedOnErrorHandler before it reaches the combined stream.
        val card = paymentDataManager.getAccountDataWithDefaultCard(true)
            .map { SelectDefaultCardHandler(this)(Pair(it.first, it.second ?: "")) }
            .doOnError(SetCompletedOnErrorHandler(this)::invoke)
        // Starts with the current counter, so this source has a value before any trigger fires.
        val loading = loadingTrigger.map { loadingCounter.get() }
            .startWithItem(loadingCounter.get())
            .doOnNext(BooleanStateObserver(this)::invoke)
        // combineLatest emits nothing until each of the seven sources has emitted once, then
        // re-emits on any change; the failure and error subjects are seeded with an initial item
        // so they don't hold it back, while the card, feature, SMS auth and network sources must
        // each produce a value first.
        return Observable.combineLatest(
            card,
            loading,
            paymentDataManager.getPaymentFeatureObservable(),
            paymentDataManager.smsAuthCompletedSubject,
            networkObserver.networkStream,
            paymentDataManager.failureSubject.startWithItem(PaymentFailureType.DEFAULT),
            paymentDataManager.errorSubject.startWithItem(Throwable()),
            Function7(CardViewUpdateCombiner(this)::invoke),
        )
    }

    /**
     * Sets all four flags on each call, and a flag not passed takes its default, so passing only
     * isQrVisible hides top-up and cards and shows loading.
     */
    fun updateVisibility(
        isQrVisible: Boolean,
        isTopUpVisible: Boolean = false,
        isCardsVisible: Boolean = false,
        isLoadingVisible: Boolean = true,
    ) {
        this.isQrVisible.set(isQrVisible)
        this.isTopUpVisible.set(isTopUpVisible)
        this.isCardsVisible.set(isCardsVisible)
        this.isLoadingVisible.set(isLoadingVisible)
    }

    internal fun fetchPaymentQrCode(forceUpdate: Boolean) {
        val paymentMethodId = selectedCard.get()?.cardId

        Timber.d(
            "[PaymentCardViewModel] getPaymentQrCode code = $paymentMethodId," +
                " force = $forceUpdate, qrCodeLoading = ${qrCodeLoading.get()} "
        )

        Timber.d(
            "[PaymentCardViewModel] getPaymentQrCode isDefaultCardSet = $isDefaultCardSet," +
                " sUpdateNeeded = ${shouldUpdateQrCode(forceUpdate)} "
        )

        // A second call while qrCodeLoading is true fails shouldUpdateQrCode and does nothing, so
        // one request runs at a time.
        if (isDefaultCardSet && shouldUpdateQrCode(forceUpdate)) {
            qrCodeLoading.set(true)
            // Only the subject is told the text is empty; the qrCodeText field keeps its old value
            // until a new one is set.
            qrCodeTextSubject.onNext("")

            // With no card id no token is requested: the empty token fails generateQrCode's
            // payload check, so the text becomes the member id, or "0" without one. When it equals
            // memberId, shouldUpdateQrCode keeps allowing the next fetch.
            if (paymentMethodId == null) {
                qrCodeLoading.set(false)
                generateQrCode("").also {
                    qrCodeText.set(it)
                    qrCodeTextSubject.onNext(it)
                }
                return
            }

            val selectedPaymentMethodId = selectedCard.get()?.paymentMethodId
            // Each step runs only after the previous one succeeds: access token, then
            // UnregisteredCardCheck, then CardInfoFetch for the selected paymentMethodId (empty
            // when null), then ClearCacheFunction, which yields the AccountOtaTokenResult; an
            // error in any step skips the rest and reaches onError.
            val accessToken = paymentDataManager.getCustomerAccessToken(true).doOnError(TokenErrorLogger::invoke)
            val csp = accessToken.flatMap(UnregisteredCardCheck(paymentDataManager)::invoke)
            val cardInfo = csp.flatMap(CardInfoFetch(paymentDataManager, selectedPaymentMethodId.orEmpty())::invoke)
            val cardToken = cardInfo.flatMap(ClearCacheFunction(paymentDataManager)::invoke)
            // doFinally runs ViewModelRunnable action 1 on success, error or disposal, clearing
            // qrCodeLoading so a failed request doesn't block later fetches.
            val request = cardToken.doFinally(ViewModelRunnable(this, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

            request.subscribeBy(
                onSuccess = { resultDto: AccountOtaTokenResult ->
                    if (resultDto.isError) {
                        // An error result is reported with its status code, messages and extra
                        // info; the QR text is still built from its token below.
                        val errorMessage =
                            "resultDto.statusCode: ${resultDto.statusCode}, " +
                                "resultDto.errorMessage: ${resultDto.errorMessage}, resultDto.developmentMessage: ${resultDto.developmentMessage} " +
                                "resultDto.moreInfo: ${resultDto.moreInfo}"

                        val message = "API: CSPAccountOTATokenRequest$errorMessage"

                        paymentCallback.reportError(message, Exception(message))
                    }
                    try {
                        // If building the text throws, qrCodeText and the subject keep their
                        // previous values.
                        val modifiedString = generateQrCode(resultDto.token)
                        qrCodeText.set(modifiedString)
                        qrCodeTextSubject.onNext(modifiedString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Unit
                },
                onError = { e: Throwable -> Timber.d("[PaymentCardViewModel] getPaymentQrCode error = $e") },
            ).also { it.addTo(disposables) }
        }
    }

    fun setStatusText(statusText: String) {
        this.statusText.set(statusText)
    }

    fun fetchDefaultCard() {
        // Only a non-empty session promotion code starts a coupon request; null or empty does
        // nothing, results are ignored here and errors are only logged.
        val promotionCode = paymentDataManager.sessionState.promotionCode?.takeIf { it.isNotEmpty() }
        if (promotionCode != null) {
            paymentDataManager.fetchPromotionCoupon(promotionCode, true)
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), { e: Throwable -> Timber.d("PaymentCard fetchPromotionCoupon error = $e") })
                .also { disposables.add(it) }
        }
    }

    fun fetchPaymentAccounts() {
        Timber.d("PaymentCardViewModel::fetchPaymentAccounts")
        // Cleared before each reload, so earlier selections don't carry over to the reloaded list.
        selectedIds.clear()
        showLoading()
        val upstream = paymentDataManager.getAccessTokenObservable()
            .flatMapCompletable { _: String -> paymentDataManager.fetchPaymentAccounts() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { e: Throwable -> Timber.d("PaymentCard fetchPaymentAccounts error = $e") }
        // doOnError logs first, onErrorComplete then turns the error into completion, and
        // doFinally runs ViewModelRunnable action 0 to hide the loading that showLoading started,
        // whatever the outcome.
        val completable = upstream.onErrorComplete().doFinally(ViewModelRunnable(this, 0))
        completable.subscribe()
            .also { disposables.add(it) }
    }

    fun loadQrCodeUnlockedState() {
        // Pushes false when terminal auth is enabled; otherwise the stored qr_code_unlocked flag,
        // which reads true when never written.
        paymentDataManager.qrCodeUnlockedSubject.onNext(
            paymentDataManager.run {
                isTerminalAuthEnabled().not() &&
                    local.sharedPreferences.getBoolean("qr_code_unlocked", true)
            },
        )
    }

    fun setDefaultCard(defaultCardId: String) {
        // On completion ViewModelRunnable action 2 reloads the payment accounts; errors are only
        // logged.
        paymentDataManager.setDefaultCard(defaultCardId, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewModelRunnable(this@PaymentCardViewModel, 2), { e: Throwable -> Timber.d("PaymentCard setDefaultCard error = $e") })
            .also { disposables.add(it) }
    }

    fun generateQrCode(token: String): String {
        // Emitted on every call, the member-id fallbacks included.
        qrCodeRequestSignal.onNext(Signal)

        Timber.d("generateQrCode :memberId : ${memberId.get()} ")
        // With no member id the result is "0".
        val memberId1 = memberId.get() ?: return "0"

        // The payload is built only in MODE_QR with a selected paymentMethodId and a non-empty
        // token, device id, account identifier and fixedNumber; it joins nine fields, with an
        // empty field for a null card type, and any missing piece gives the member id instead.
        if (displayMode.get() == PaymentMode.MODE_QR && !selectedCard.get()?.paymentMethodId.isNullOrEmpty() && token.isNotEmpty() && paymentDataManager.getOrCreateDeviceId().isNotEmpty() &&
            paymentDataManager.getAccountIdentifier().isNotEmpty() &&
            paymentDataManager.fixedNumber.isNotEmpty()
        ) {
            // Payment QR payload: the fields are joined with '!'
            val result = arrayOf(
                "2",
                memberId1,
                paymentDataManager.fixedNumber,
                token,
                paymentDataManager.getAccountIdentifier(),
                selectedCard.get()?.type?.code ?: "",
                "A000000016",
                paymentDataManager.getOrCreateDeviceId(),
                selectedCard.get()?.paymentMethodId,
            ).joinToString("!")
            Timber.d("generateQrCode : payment payload generated ")
            return result
        }

        Timber.d("generateQrCode : $memberId1 ")

        return memberId1
    }

    /**
     * Loading always blocks. Otherwise a forced call passes, and an unforced one passes only when
     * the text is empty or still equals memberId; e.g. text equal to memberId, not loading and
     * force false gives true, and the same with qrCodeLoading true gives false.
     */
    internal fun shouldUpdateQrCode(forceUpdate: Boolean): Boolean =
        (forceUpdate && !qrCodeLoading.get()) ||
            (qrCodeText.get().isNullOrEmpty() || qrCodeText.get() == memberId.get()) && !qrCodeLoading.get()

    internal fun setPaymentEnabled(paymentEnabled: Boolean) {
        // The old value is compared so that the unlocked flag is persisted only on a change;
        // setting the same value twice writes it once.
        val currentValue = isPaymentEnabled.get()
        isPaymentEnabled.set(paymentEnabled)

        if (currentValue != paymentEnabled) {
            paymentDataManager.setQrCodeUnlockedFlag(paymentEnabled)
        }
    }
}
