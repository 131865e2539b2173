/*
 * Shows the payment card screen: a QR code for paying, the card state, and dialogs for
 * registration, errors and maintenance. Lifecycle callbacks fetch data through the view model, and
 * onViewCreated subscribes to its signals, which drive screen brightness, QR refresh timers,
 * biometric prompts, blur and navigation. Three disposable groups share the Rx work and differ in
 * when they are cleared: when the view is destroyed, on pause, or when the next QR request
 * arrives. onAttach must build the view model before onCreate and the view callbacks use it; each
 * applied mode is kept in cardViewMode so that a fresh QR code is fetched only on a real change of
 * mode.
 */
package app.paycard

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import com.quamenix.uqpay.screens.onboarding.OnboardingActivity
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.norvovel.R
import app.payment.ProgressFragment
import app.payment3.MessageDialogFragment
import common.ErrorHandling
import app.payment.databinding.CardBinding2
import app.di.provider.PayCardContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import jp.wasabeef.blurry.Blurry
import payment.PaymentDataManager
import timber.log.Timber
import app.dialog.BiometricCallbackAdapter
import ui.showSafe
import app.paymentui.toObservable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The view model is created in onAttach and used from onCreate on, so viewModelFactory must be set
 * before the fragment is attached.
 */
class PayCardFragment : ProgressFragment(), PayCardContract {
    /**
     * It is read in onAttach; if it is still unassigned there, the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var paymentDataManager: PaymentDataManager
    lateinit var viewModel: PaymentCardViewModel
    lateinit var binding: CardBinding2
    /**
     * This is the window brightness saved before full brightness is forced. onPause, onDestroyView
     * and the brightness-off branch write it back.
     */
    var originalBrightness: Float = 0f
    /**
     * When this is true, onResume leaves the terminal-auth flag alone and applyCardViewMode skips
     * its QR refetch. onPause resets it to false.
     */
    var isActive: Boolean = false
    /**
     * This stays null unless onCreate started the trace. QrTextChangeCallback stops it once a QR
     * text first arrives.
     */
    var paymentTrace: Trace? = null

    /**
     * This group holds every subscription made in onViewCreated and is cleared in onDestroyView,
     * so nothing outlives the view binding.
     */
    val viewDisposables = CompositeDisposable()
    /**
     * This group holds the 125 ms QR timer ticks. It is cleared on pause, on view destruction and
     * when brightness is turned off.
     */
    val pauseDisposables = CompositeDisposable()
    /**
     * This group holds at most the one pending QR refresh timer, because each new QR request
     * clears it before scheduling another.
     */
    val qrRefreshDisposables = CompositeDisposable()

    /**
     * This is the last mode passed to applyCardViewMode; applyCardViewMode compares each new mode
     * against it.
     */
    var cardViewMode = PaymentMode.MODE_LOADING

    private var qrTextChangeCallback: QrTextChangeCallback? = null
    /**
     * The biometric prompt callbacks run on this single thread, away from the main thread;
     * onDestroy shuts it down.
     */
    private val biometricExecutor = Executors.newSingleThreadExecutor()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The trace is started only while SMS auth is incomplete and the view model has not yet
        // recorded a stopped trace, so it measures one first display.
        if(!viewModel.paymentDataManager.isSmsAuthCompleted){
            if(!viewModel.isQrTraceStopped){
                paymentTrace = FirebasePerformance.getInstance().newTrace("Membership(QRCodeDisplay-Native)").apply {
                    start()
                }
            }
        }

        // The callback is kept in a field so that onDestroy can detach it from the same
        // ObservableField.
        qrTextChangeCallback = QrTextChangeCallback(viewModel.qrCodeText,this)
        viewModel.qrCodeText.addOnPropertyChangedCallback(qrTextChangeCallback!!)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardBinding2.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)

        binding.refreshLayout()
        binding.refreshContent()

        // The network observer is tied to the view lifecycle, not the fragment's, so it follows
        // each view creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(viewModel.networkObserver)


        return binding.root
    }


    override fun onDestroyView() {
        // Clearing first stops the view-bound streams before the brightness and overlay reset
        // touch the window and binding.
        viewDisposables.clear()
        requireActivity().apply {
            val layoutParams = window.attributes
            layoutParams.screenBrightness = originalBrightness
            window.attributes = layoutParams
        }
        // hideQrOverlay uses the binding, so it has to run before super.onDestroyView.
        hideQrOverlay()
        pauseDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The callback is removed here because the view model, and so qrCodeText, can outlive this
        // fragment.
        qrTextChangeCallback?.let { viewModel.qrCodeText.removeOnPropertyChangedCallback(it) }
        qrTextChangeCallback = null
        biometricExecutor.shutdown()
        super.onDestroy()
    }

    override fun onPause() {
        requireActivity().apply {
            val layoutParams = window.attributes
            layoutParams.screenBrightness = originalBrightness
            window.attributes = layoutParams
        }
        hideQrOverlay()
        pauseDisposables.clear()
        isActive = false
        Timber.d("onPause : ${cardViewMode.name}")
        super.onPause()
        // Clearing cancels the pending QR refresh timer, so no refetch fires while the screen is
        // paused; onResume fetches a fresh code instead.
        qrRefreshDisposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // A screen lock counts as set when the device is secured or a biometric is usable.
        val context = requireContext()
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // A missing KeyguardManager counts the same as an unsecured device, and the weak-biometric
        // check then decides.
        val isScreenLockSet = if (keyguardManager?.isDeviceSecure != true) {
            BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        } else {
            true
        }
        val wasScreenLockEnabled = viewModel.isScreenLockEnabled.get()
        viewModel.isScreenLockEnabled.set(isScreenLockSet)
        val dataManager = viewModel.paymentDataManager
        val isQrCodeLocked = dataManager.isTerminalAuthEnabled()
        // The terminal-auth flag is flipped only when the fragment is inactive and either the lock
        // state changed since last time or the payment-enabled flag equals the current lock flag.
        // For example, when lock was on and is still on, isPaymentEnabled is false and terminal
        // auth is true, nothing flips.
        if (!isActive && (wasScreenLockEnabled != isScreenLockSet || viewModel.isPaymentEnabled.get() == isQrCodeLocked)) {
            dataManager.setTerminalAuthEnabled(!isQrCodeLocked)
        }
        if (!isScreenLockSet) {
            dataManager.setBiometricAuthEnabled(false)
        }

        viewModel.paymentDataManager.setBiometricAuthEnabled(
            BiometricManager.from(requireContext()).canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        )
        // The QR code and default card are refetched on every resume, since onPause cancelled the
        // refresh timer.
        viewModel.fetchPaymentQrCode(true)
        viewModel.fetchDefaultCard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the shared error handler runs, the card is put into the payment-error mode.
        viewModel.errorSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                ErrorHandling.handle(this, it, binding.root)
                applyCardViewMode(PaymentMode.MODE_PAYMENT_ERROR)
            })
            .addTo(viewDisposables)

        // ToCardList action
        viewModel.paymentCardClickSignal
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                when (viewModel.displayMode.get()) {
                    // The taps are throttled to one per 200 ms, and what a tap does depends on the
                    // current display mode.
                    PaymentMode.MODE_LOADING -> {
                        // do nothing.
                    }
                    PaymentMode.MODE_PAY_UNREGISTERED -> {
                        // This clears the membership-top flag before asking for onboarding to open
                        // through the data manager's subject.
                        viewModel.paymentDataManager.showMembershipTopPage = false
                        viewModel.paymentDataManager.openOnboardingActivity.onNext(false)
                    }
                    PaymentMode.MODE_PAY_UNREGISTERED_MAINTENANCE, PaymentMode.MODE_MAINTENANCE -> {
                        PaymentMaintenanceDialogFragment().show(childFragmentManager, "")
                    }
                    PaymentMode.MODE_PAYMENT_ERROR, PaymentMode.MODE_PAYMENT_REGISTRATION_BLOCKED -> {
                        UsageRestrictionErrorDialog().show(childFragmentManager, "")
                    }
                    else -> {
                        // Every mode not listed above, QR included, opens the card list.
                        requireActivity().startActivity(Intent(requireContext(), CardListActivity::class.java))
                    }
                }
            })
            .addTo(viewDisposables)

        // ToSmsAuth action
        viewModel.openSmsAuth
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                requireActivity().startActivity(
                    Intent(requireContext(), OnboardingActivity::class.java).apply {
                        putExtra("isSmsAuthPage", true)
                    }
                )
                paymentDataManager.openSmsauthScreenSignal.onNext(false)
            })
            .addTo(viewDisposables)

        // Full brightness while the code is shown, original brightness otherwise
        viewModel.changeScreenBrightness
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { enabled ->
                viewModel.isBrightnessButtonVisible.set(!enabled)

                if (enabled) {
                    // The current brightness is saved before it is overridden, so that the off
                    // path and onPause can put it back.
                    originalBrightness =
                        requireActivity().window.attributes.screenBrightness
                    requireActivity().apply {
                        val layoutParams = window.attributes
                        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                        window.attributes = layoutParams
                    }
                    binding.qrRefreshIndicator.visibility = View.VISIBLE

                    // This ticks at once and then every 125 ms until the predicate returns false.
                    // The ticks go to pauseDisposables, so a pause cancels them.
                    Observable.interval(0, 125, TimeUnit.MILLISECONDS)
                        .takeWhile { IsWithinTimeLimitPredicate(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onNext = QrCodeTimerCallback(this))
                        .addTo(pauseDisposables)
                } else {
                    requireActivity().apply {
                        val layoutParams = window.attributes
                        layoutParams.screenBrightness = originalBrightness
                        window.attributes = layoutParams
                    }
                    hideQrOverlay()
                    pauseDisposables.clear()
                }
            })
            .addTo(viewDisposables)

        // With onErrorReturnItem, an upstream error becomes a single payment-error mode with no
        // code, and the stream then completes, so no more updates arrive for this view.
        viewModel.paymentCardViewUpdateStream()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(PaymentMode.MODE_PAYMENT_ERROR to null)
            .subscribeBy(onNext = {
                Timber.d("[PayCardFragment] cardViewUpdateStream mode = $it")
                applyCardViewMode(it.first, it.second)
            })
            .addTo(viewDisposables)

        // Each item is a pair of a boolean and a card id. The boolean picks which completion
        // dialog is built, and the throttle drops repeats within 500 ms.
        viewModel.registeredPaymentCard()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                Timber.d("[PayCardFragment] registeredPaymentCard, registered id = $it")
                viewModel.fetchDefaultCard()

                val cardId = it.second
                val bundle = Bundle()
                val manager = checkNotNull(childFragmentManager)
                val owner = viewLifecycleOwner
                if (it.first) {
                    // When the boolean is true, the dialog offers yes or no. Yes runs
                    // SetDefaultCardAction and no runs AddIdAction, both for the new card id.
                    bundle.putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                    bundle.putInt("message", R.string.text_uqpay_regist_payment_complete_description_02)
                    val positiveAction = SetDefaultCardAction(this, cardId)
                    // The listeners are registered on childFragmentManager and scoped to the view
                    // lifecycle owner, so they are removed with the view. The dialog reports the
                    // choice through fragment results under these keys.
                    manager.setFragmentResultListener("positive_listener", owner) { _, _ -> positiveAction() }
                    bundle.putInt("positive_label", R.string.text_yes)
                    val negativeAction = AddIdAction(this, cardId)
                    manager.setFragmentResultListener("negative_listener", owner) { _, _ -> negativeAction() }
                    bundle.putInt("negative_label", R.string.text_no)
                } else {
                    // When the boolean is false, the dialog has only an OK button, which runs
                    // ErrorMessageAction. Dismissing it runs RefreshDefaultCardAction.
                    bundle.putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                    bundle.putInt("message", R.string.text_uqpay_regist_payment_complete_description_01)
                    val positiveAction = ErrorMessageAction(this, cardId)
                    manager.setFragmentResultListener("positive_listener", owner) { _, _ -> positiveAction() }
                    bundle.putInt("positive_label", android.R.string.ok)
                    val dismissAction = RefreshDefaultCardAction(this)
                    manager.setFragmentResultListener("dismiss_listener", owner) { _, _ -> dismissAction() }
                }

                MessageDialogFragment().apply {
                    // The dialog reads its title, message and button labels as resource ids from
                    // these arguments.
                    arguments = bundle
                }.showSafe(childFragmentManager, "")
            })
            .addTo(viewDisposables)


        viewModel.qrCodeRequestSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any pending refresh is cancelled first, so that only the newest request
                // schedules a refetch.
                qrRefreshDisposables.clear()
                // The QR_CODE_REFRESH_INTERVAL of 300 seconds means the next QR refresh fires five
                // minutes after the latest request.
                Observable.timer(QR_CODE_REFRESH_INTERVAL, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = QrCodeTickCallback(this))
                    .addTo(qrRefreshDisposables)
            }
            .addTo(viewDisposables)


        viewModel.biometricAuthSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A new prompt is built for each signal and bound to this fragment, and every
                // prompt shares the one biometric executor.
                val listener = BiometricAuthCallback(this)
                // A single-thread executor shared by the prompts runs the callbacks off the main
                // thread.
                val executor = biometricExecutor
                val prompt = BiometricPrompt(this, executor, BiometricCallbackAdapter(listener))
                // Allowing the device credential lets the user fall back to a PIN, pattern or
                // password. Confirmation is required after a passive biometric match.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.lib_payment_text_uqpay_biometricauthentication_title))
                    .setDescription(getString(R.string.lib_payment_text_uqpay_biometricauthentication_description))
                    .setDeviceCredentialAllowed(true)
                    .setConfirmationRequired(true)
                    .build()
                prompt.authenticate(promptInfo)
            }
            .addTo(viewDisposables)

        viewModel.qrCodeUnlockedStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { unlocked ->
                Timber.d("qrCodeUnlockedStream : $unlocked, blurEffectState : ${viewModel.blurEffectState.get()}")
                // The card is blurred only when the code is locked and a screen lock exists. In
                // every other case any blur is removed below.
                if (!unlocked && viewModel.isScreenLockEnabled.get()) {
                    // Blur the card while the code is locked
                    val container = binding.bodyBinding.rootLayout
                    val blurEffectState = viewModel.blurEffectState
                    // blurEffectState guards against stacking a second blur layer onto the
                    // container.
                    if (blurEffectState.get()) {
                        return@subscribe
                    }
                    blurEffectState.set(true)
                    // The blur is computed off the main thread and overlaid with white at 204 of
                    // 255 alpha, so the locked card shows only faintly.
                    Blurry.with(context)
                        .async()
                        .color(Color.argb(204, 255, 255, 255))
                        .radius(1)
                        .sampling(10)
                        .onto(container)
                    return@subscribe
                }
                val container = binding.bodyBinding.rootLayout
                val blurEffectState = viewModel.blurEffectState
                // The blur is deleted only if one was applied, and the state is cleared to match.
                if (blurEffectState.get()) {
                    blurEffectState.set(false)
                    Blurry.delete(container)
                }
            }
            .addTo(viewDisposables)


        viewModel.showPaymentNoticeSignal
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Repeat signals within 500 ms are dropped, so only one notice dialog opens.
                ModelChangeDialog().show(childFragmentManager, "")
            }
            .addTo(viewDisposables)


        viewModel.refreshSignal.toObservable(resources)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The boolean extra tells OnboardingActivity which page to open. Here it asks for
                // the onboarding page; the retry signal below asks for the landing page.
                Intent(requireContext(), OnboardingActivity::class.java).apply {
                    putExtra("isOnboardingPage", true)
                }.run(::startActivity)
            }
            .addTo(viewDisposables)


        viewModel.retrySignal.toObservable(resources)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Intent(requireContext(), OnboardingActivity::class.java).apply {
                    putExtra("isLandingPage", true)
                }.run(::startActivity)
            }
            .addTo(viewDisposables)


        // Reload this screen once the network comes back
        viewModel.networkReconnectedStream()
            .subscribeBy(onComplete = ReplaceFragmentAction(this))
            .addTo(viewDisposables)

        viewModel.accountSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The coupon dialog is shown on the parent's manager under a fixed tag, and its
                // image URL comes from the account item.
                CouponReceivedDialogFragment().apply {
                    arguments = Bundle().apply { putString("image", it.url) }
                }.show(parentFragmentManager, "coupon_dialog")
            }
            .addTo(viewDisposables)


        // The 300 ms delay runs off the main thread, and observeOn brings the dialog back to it.
        viewModel.userBlockedError
            .delay(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { UsageRestrictionErrorDialog().show(childFragmentManager, "") })
            .addTo(viewDisposables)

        // The QR state is reset once all subscriptions exist. The brightness read at this point
        // becomes the value to restore later.
        viewModel.resetQrState()
        originalBrightness = requireActivity().window.attributes.screenBrightness
    }

    /**
     * Each mode is turned into the view model's display flags and status text. A refetch of the QR
     * code happens first when the mode really changes.
     */
    private fun applyCardViewMode(
        mode: PaymentMode,
        errorCode: Int? = null
    ) {
        Timber.d("CardViewMode = ${mode}")
        // Fetch a fresh QR code whenever the mode really changes to a loaded state
        if (cardViewMode != mode
            && mode != PaymentMode.MODE_LOADING
            && !isActive
        ) {
            // For example, a change from MODE_LOADING to MODE_QR while inactive resets and
            // refetches, but MODE_QR arriving again, or any change to MODE_LOADING, does not.
            viewModel.resetQrState()
            viewModel.fetchPaymentQrCode(false)
        }
        // The mode is stored before the when block, so the next call compares against it even when
        // no branch matches.
        cardViewMode = mode

        when(mode){
            // Loading sets the loading flag and clears the main visibility flag, leaving the
            // status text as it was.
            PaymentMode.MODE_LOADING -> {
                viewModel.setDisplayFlags(false, isLoading = true)
            }
            PaymentMode.MODE_PAYMENT_NOT_SET -> {
                viewModel.setDisplayFlags(true)
                viewModel.setStatusText(getString(R.string.text_uqpay_error_not_payment))
            }
            PaymentMode.MODE_PAYMENT_FEATURE_DISABLE -> {
                viewModel.setDisplayFlags(true)
                viewModel.setStatusText(getString(R.string.text_uqpay_error_pause))
            }
            PaymentMode.MODE_PAY_UNREGISTERED -> {
                // Unregistered pay, like the QR mode, shows the top-up control and clears the
                // status text.
                viewModel.setDisplayFlags(true,true)
                with(viewModel) {
                    isTopUpVisible.set(true)
                    setStatusText("")
                }
            }
            // During unregistered maintenance the status line is hidden, so no text is set.
            PaymentMode.MODE_PAY_UNREGISTERED_MAINTENANCE -> {
                viewModel.setDisplayFlags(false, isStatusVisible = false)
            }
            PaymentMode.MODE_MAINTENANCE -> {
                viewModel.setDisplayFlags(true)
                viewModel.setStatusText(getString(R.string.text_uqpay_maintenance_title))
            }
            PaymentMode.MODE_QR -> {
                viewModel.setDisplayFlags(true)
                with(viewModel) {
                    isTopUpVisible.set(true)
                    setStatusText("")
                }
            }
            PaymentMode.MODE_PAYMENT_CARD_EXPIRED, PaymentMode.MODE_PAYMENT_ERROR -> {
                viewModel.setDisplayFlags(true)
                viewModel.setStatusText(getString(R.string.text_uqpay_error_not_available))
            }
            PaymentMode.MODE_PAYMENT_NETWORK_ERROR -> {
                viewModel.setDisplayFlags(false)
                viewModel.setStatusText(getString(R.string.text_no_internet_connection))
            }
            PaymentMode.MODE_PAYMENT_REGISTRATION_BLOCKED -> {
                viewModel.setDisplayFlags(true)
                viewModel.setStatusText(getString(R.string.text_uqpay_error_usage_restrictions))
            }
            PaymentMode.MODE_SYSTEM_ERROR -> {
                viewModel.setDisplayFlags(false)
                // The error code is formatted into the message as a string; when it is null, the
                // text "null" is used.
                viewModel.setStatusText(resources.getString(R.string.text_app_error_occurred_with_code,errorCode.toString()))
            }
            else -> {
            }
        }
    }

    /**
     * The refresh indicator's top margin goes back to 0 and the indicator is hidden. This undoes
     * the overlay that the brightness-on path showed.
     */
    fun hideQrOverlay() {
        val layoutParams = binding.qrRefreshIndicator.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 0
        binding.qrRefreshIndicator.layoutParams = layoutParams
        binding.qrRefreshIndicator.visibility = View.GONE
        binding.qrRefreshIndicator.invalidate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is keyed to this fragment. It is set up with the application context, so
        // it holds no reference to the activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PaymentCardViewModel::class.java)
        viewModel.setup(requireActivity().applicationContext)
        viewModel.observeMemberId()
    }

    /**
     * It is used as the onComplete handler of the reconnect stream. It puts a new PayCardFragment
     * into this fragment's container, which rebuilds the whole screen.
     */
    private class ReplaceFragmentAction(val instance: PayCardFragment) : () -> Unit {
        override fun invoke() {
            instance.parentFragmentManager.beginTransaction().apply {
                replace(instance.id, PayCardFragment(), null)
                commit()
            }
        }
    }

    /**
     * This callback watches the QR text and stops the display trace the first time a non-empty
     * code appears.
     */
    private class QrTextChangeCallback(
        private val qrCodeText: ObservableField<String>,
        private val fragment: PayCardFragment
    ) : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
            // The only source this callback is registered on is an ObservableField, so any other
            // sender is treated as a broken state and throws.
            if (sender !is ObservableField<*>) throw IllegalStateException("onPropertyChanged called with sender: ${sender.javaClass.simpleName} which is not holder of listener: ${qrCodeText}")
            // The field must hold a non-null string by the time it changes; a null value throws
            // here.
            val twoDCodeText = sender.get()!! as String
            if (twoDCodeText.isNotEmpty()) {
                // The trace is stopped only while SMS auth is incomplete and the trace has not
                // been marked stopped, matching the conditions under which onCreate started it.
                fragment.viewModel.takeIf { !it.paymentDataManager.isSmsAuthCompleted }?.also { vModel ->
                    if(!vModel.isQrTraceStopped){
                        fragment.paymentTrace?.also{
                            it.stop()
                            vModel.isQrTraceStopped = true
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This is measured in seconds by the Observable.timer call that uses it.
         */
        private const val QR_CODE_REFRESH_INTERVAL = 300L

        /**
         * The text is grouped by fours. A space goes after every fourth character, except after
         * index 11 and after the last one.
         */
        @JvmStatic
        fun TextView.setFormattedBarcode(barcode: String) {
            val formattedBarcode = StringBuilder()
            barcode.forEachIndexed { index, char ->
                formattedBarcode.append(char)
                // For example, "1234567890123456" gets spaces after indices 3 and 7 but not after
                // 11 or 15, and becomes "1234 5678 90123456".
                if (index % 4 == 3 && index != 11 && index != barcode.lastIndex) {
                    formattedBarcode.append(" ")
                }
            }
            text = formattedBarcode.toString()
        }


        @JvmStatic
        fun ImageView.bindImageData() {
            val data: String? = null
            if (data == null) throw NullPointerException("data")
            Timber.d("1data : $data , width : 0 , height : 0")
            throw NullPointerException()
        }
    }
}
