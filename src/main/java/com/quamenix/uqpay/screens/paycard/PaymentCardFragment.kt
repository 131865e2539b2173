/*
 * Runs the payment QR card screen by connecting its view model's Rx streams to screen actions:
 * navigation, dialogs, a temporary brightness boost, a blur over the locked code and timed QR
 * refreshes. onAttach builds the view model, onCreateView binds it to the layout, and
 * onViewCreated subscribes to the view model's streams through compositeDisposable, which
 * onDestroyView clears. Mode updates from paymentCardViewUpdateStream and errorSignal go through
 * onPaymentModeChanged, which refetches the QR code on a real mode switch and then sets display
 * flags and status text. The brightness boost, the refresh timer and biometric unlocking keep
 * their own state (savedBrightness, brightnessDisposables, timerDisposables, isAwaitingResult),
 * and onPause and onResume reset or reapply it.
 */
package com.quamenix.uqpay.screens.paycard

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModelProvider
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import com.quamenix.uqpay.screens.onboarding.OnboardingActivity
import com.norvovel.R
import androidx.biometric.BiometricPrompt
import app.dialog.BiometricCallback
import app.dialog.BiometricCallbackAdapter
import com.dorritor.ja.catalogue.ext.dpToPx
import ui.showSafe
import app.payment.ProgressFragment
import app.payment.databinding.CardBinding2
import app.payment2.PaymentMethodType
import app.payment3.MessageDialogFragment
import app.paycard.CouponReceivedDialogFragment
import app.paycard.IsWithinTimeLimitPredicate
import app.paycard.ModelChangeDialog
import app.paycard.PaymentCardViewModel
import app.paycard.PaymentMaintenanceDialogFragment
import app.paycard.PaymentMode
import app.paycard.UsageRestrictionErrorDialog
import app.paymentui.toObservable
import app.di.provider.PayCardContract
import common.ErrorHandling
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.Executors
import jp.wasabeef.blurry.Blurry
import payment.PaymentHelper
import timber.log.Timber

class PaymentCardFragment : ProgressFragment(), PayCardContract {

    companion object {

        // バーコード表示用 TextView に数字を設定し、UIに表示
        @JvmStatic
        fun TextView.setBarcodeText(barcode: String) {

            // バーコード文字列を TextView の text に設定
            text = StringBuilder().apply {
                // Index 11 is left out of the spacing rule, so the third group of four gets no
                // trailing space. For the 12-character input "123456789012", spaces follow indices
                // 3 and 7 only, which gives "1234 5678 9012".
                barcode.forEachIndexed { index, c ->
                    append(c) // 1文字ずつ追加
                    // UIに見やすく４文字ごとに半角スペースを追加
                    if ((index % 4) == 3 && index != 11) {
                        append(" ")
                    }
                }
            }.toString()
        }

        @JvmStatic
        fun ImageView.bindImage(data: String) {
        }

        // PaymentCardViewModel の mode が変更された時の処理
        @JvmStatic
        fun onPaymentModeChanged(fragment: PaymentCardFragment, mode: PaymentMode, errorCode: Int?) {
            Timber.d("PaymentMode = $mode")

            // A refetch starts only when the mode really changes to something other than
            // MODE_LOADING. For example, MODE_LOADING followed by MODE_QR resets the QR state and
            // fetches without forcing. MODE_QR reported twice, or any switch into MODE_LOADING,
            // does neither. cardViewMode is compared here before it is overwritten just below.
            if (fragment.cardViewMode != mode && mode != PaymentMode.MODE_LOADING) {
                if (!fragment.isAwaitingResult) {
                    fragment.viewModel.resetQrState()
                    fragment.viewModel.fetchPaymentQrCode(false)
                }
            }
            fragment.cardViewMode = mode
            // モードにより表示内容の制御
            when (mode) {
                // Every mode in this group keeps the QR area visible. The nested when only chooses
                // the status text for each one.
                PaymentMode.MODE_PAYMENT_NOT_SET,
                PaymentMode.MODE_PAYMENT_ERROR,
                PaymentMode.MODE_PAYMENT_CARD_EXPIRED,
                PaymentMode.MODE_PAYMENT_FEATURE_DISABLE,
                PaymentMode.MODE_PAYMENT_REGISTRATION_BLOCKED,
                PaymentMode.MODE_QR,
                PaymentMode.MODE_MAINTENANCE -> {
                    fragment.viewModel.setDisplayFlags(
                        isQrVisible = true
                    )
                    when (mode) {
                        PaymentMode.MODE_PAYMENT_NOT_SET -> {
                            fragment.viewModel.setStatusText(
                                fragment.getString(R.string.text_uqpay_error_not_payment)
                            )
                        }
                        // MODE_QR clears the status text and turns on the top-up entry by setting
                        // the observable field directly, not through setDisplayFlags.
                        PaymentMode.MODE_QR -> {
                            fragment.viewModel.isTopUpVisible.set(true)
                            fragment.viewModel.setStatusText("")
                        }
                        PaymentMode.MODE_PAYMENT_ERROR,
                        PaymentMode.MODE_PAYMENT_CARD_EXPIRED -> {
                            fragment.viewModel.setStatusText(
                                fragment.getString(R.string.text_uqpay_error_not_available)
                            )
                        }
                        PaymentMode.MODE_PAYMENT_REGISTRATION_BLOCKED -> {
                            fragment.viewModel.setStatusText(
                                fragment.getString(R.string.text_uqpay_error_usage_restrictions)
                            )
                        }
                        PaymentMode.MODE_MAINTENANCE -> {
                            fragment.viewModel.setStatusText(
                                fragment.getString(R.string.text_uqpay_maintenance_title)
                            )
                        }
                        PaymentMode.MODE_PAYMENT_FEATURE_DISABLE -> {
                            fragment.viewModel.setStatusText(
                                fragment.getString(R.string.text_uqpay_error_pause)
                            )
                        }
                        else -> {
                            // nothing
                        }
                    }
                }
                // Unregistered users get both the QR and top-up display flags. isTopUpVisible is
                // also set directly, the same as in MODE_QR.
                PaymentMode.MODE_PAY_UNREGISTERED -> {
                    fragment.viewModel.setDisplayFlags(
                        isQrVisible = true,
                        isTopUpVisible = true
                    )
                    fragment.viewModel.isTopUpVisible.set(true)
                    fragment.viewModel.setStatusText("")
                }
                // Loading hides the QR and shows progress. The status text is not touched, so the
                // previous mode's text stays until the next mode sets it.
                PaymentMode.MODE_LOADING -> {
                    fragment.viewModel.setDisplayFlags(
                        isQrVisible = false,
                        isLoading = true
                    )
                }
                PaymentMode.MODE_PAYMENT_NETWORK_ERROR -> {
                    fragment.viewModel.setDisplayFlags(
                        isQrVisible = false
                    )
                    // 通信エラー
                    fragment.viewModel.setStatusText(
                        fragment.getString(R.string.text_no_internet_connection)
                    )
                }
                // Only the QR is hidden here. No status text is set, so whatever the previous mode
                // left remains visible.
                PaymentMode.MODE_PAY_UNREGISTERED_MAINTENANCE -> {
                    fragment.viewModel.setDisplayFlags(
                        isQrVisible = false
                    )
                }
                // errorCode goes through Kotlin's nullable toString, so a null code is inserted
                // into the message as the text "null". Both errorSignal and the stream's error
                // fallback pass null, but only together with MODE_PAYMENT_ERROR.
                PaymentMode.MODE_SYSTEM_ERROR -> {
                    fragment.viewModel.setDisplayFlags(
                        isQrVisible = false
                    )
                    // システムエラー
                    fragment.viewModel.setStatusText(
                        fragment.resources.getString(
                            R.string.text_app_error_occurred_with_code,
                            errorCode.toString()
                        )
                    )
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Assigned in onCreateView. It is read by the subscription callbacks and by restoreBrightness,
     * so those may only run while the view exists.
     */
    lateinit var binding: CardBinding2

    /**
     * A lateinit field that is read in onAttach, so it must be assigned before the fragment is
     * attached. Otherwise UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PaymentCardViewModel
    /**
     * Used by the click, brightness and registration handlers for screen tracking, analytics and
     * the onboarding signal. It must be assigned before onViewCreated subscribes them.
     */
    lateinit var paymentHelper: PaymentHelper
    /**
     * Holds every subscription made in onViewCreated. It is cleared in onDestroyView and reused
     * for the next view.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the 125 ms indicator interval of a brightness boost. It is cleared whenever
     * brightness is restored.
     */
    private val brightnessDisposables = CompositeDisposable()
    /**
     * Holds at most one pending five-minute QR refresh timer, because each new request clears it
     * first. onPause also clears it.
     */
    private val timerDisposables = CompositeDisposable()
    /**
     * BiometricPrompt delivers its authentication callbacks on this executor, so RequestedAction
     * runs off the main thread. The executor lives as long as the fragment and is shut down in
     * onDestroy.
     */
    private val biometricExecutor = Executors.newSingleThreadExecutor()
    /**
     * Starts as MODE_LOADING so that the first non-loading mode counts as a change and triggers a
     * QR fetch, unless a biometric result is awaited.
     */
    private var cardViewMode: PaymentMode = PaymentMode.MODE_LOADING

    /** 変更前の画面の輝度を保持する用 */
    private var savedBrightness = 0.0f
    /**
     * This flag suppresses the barcode reset in onPaymentModeChanged and the SMS-flag toggle in
     * onResume. onPause sets it back to false.
     */
    var isAwaitingResult = false
    /**
     * viewModel must already exist from onAttach before it is bound here. networkObserver is
     * registered on the view lifecycle, so it follows each view's creation and destruction rather
     * than the fragment's.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = CardBinding2.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        
        binding.refreshLayout()
        binding.refreshContent()
        // コンポーネントのライフサイクルイベントを移譲するための Observer インタフェースの登録
        // コンポーネントのライフサイクルと連携
        viewLifecycleOwner.lifecycle.addObserver(viewModel.networkObserver)

        return binding.root
    }

    /**
     * Each view instance gets one set of subscriptions, made here and removed in onDestroyView.
     * All except the reconnect subscription switch to the main thread with observeOn before
     * touching views or dialogs. paymentCardViewUpdateStream is protected by onErrorReturnItem: on
     * an error it emits MODE_PAYMENT_ERROR once and then completes, so mode updates stop until the
     * view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After ErrorHandling deals with the error, the screen is forced into MODE_PAYMENT_ERROR
        // with no code. If the previous mode was different, this also resets the QR state and
        // refetches it.
        compositeDisposable.add(
            viewModel.errorSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    ErrorHandling.handle(this, it, binding.root)
                    onPaymentModeChanged(this, PaymentMode.MODE_PAYMENT_ERROR, null)
                })
        )

        // Click events pass throttleFirst (200 ms) before the mode is read, so the branch uses the
        // mode current at the moment the event is handled.
        compositeDisposable.add(
            viewModel.paymentCardClickSignal
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    when (viewModel.displayMode.get()) {

                        // This branch reads viewModel.displayMode, not the fragment's
                        // cardViewMode. Any mode not listed, such as MODE_QR, falls through to the
                        // card list.
                        PaymentMode.MODE_PAYMENT_NOT_SET -> {
                            requireActivity().startActivity(
                                Intent(context, CardListActivity::class.java)
                            )
                        }
                        PaymentMode.MODE_LOADING -> {
                            // Do Nothing.
                        }

                        PaymentMode.MODE_PAY_UNREGISTERED -> {
                            paymentHelper.analytics?.logUaEvent("UniqloPay", "Click_Registaration", "BelowQRCode")
                            paymentHelper.analytics?.logUaEvent("membership", "uniqlo_pay_registration", "uniqlo_pay_button")
                            // showMembershipTopPage is set to false on the view model's manager, and
                            // the value pushed to openOnboardingActivity is read from
                            // paymentHelper.dataManager. It is false only if both refer to the same manager.
                            viewModel.paymentDataManager.showMembershipTopPage = false
                            val helperDataManager = paymentHelper.dataManager
                            helperDataManager.openOnboardingActivity.onNext(helperDataManager.showMembershipTopPage)
                        }

                        PaymentMode.MODE_PAY_UNREGISTERED_MAINTENANCE,
                        PaymentMode.MODE_MAINTENANCE -> {
                            paymentHelper.trackScreen("UqpayMaintenance")
                            PaymentMaintenanceDialogFragment().show(childFragmentManager, "")
                        }

                        // A payment error and a blocked registration both open the same
                        // restriction dialog after tracking the same screen name.
                        PaymentMode.MODE_PAYMENT_ERROR,
                        PaymentMode.MODE_PAYMENT_REGISTRATION_BLOCKED -> {
                            paymentHelper.trackScreen("UqpayRestricted")
                            UsageRestrictionErrorDialog().show(childFragmentManager, "")
                        }
                        // バーコードを押下して、モードにより遷移
                        else -> {
                            // カード変更処理の呼出し
                            requireActivity().startActivity(
                                Intent(context, CardListActivity::class.java)
                            )
                        }
                    }
                })

        )

        // SMS認証画面への遷移
        compositeDisposable.add(
            viewModel.openSmsAuth
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    requireActivity().run {
                        Intent(requireContext(), OnboardingActivity::class.java)
                            .apply {
                                // This boolean extra is the only data passed to the activity. The
                                // activity is started from the host activity's context.
                                putExtra("isSmsAuthPage", true)
                            }
                            .run {
                                startActivity(this)
                            }
                    }
                })
        )
        // ビューモデルから画面の輝度を一時的に100%に変更して欲しい時
        // ビューモデルから画面の輝度の変更を終了して欲しい時

        compositeDisposable.add(
            viewModel.changeScreenBrightness
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { isSetMax ->
                    paymentHelper.onBrightnessChanged()
                    viewModel.isBrightnessButtonVisible.set(!isSetMax)
                    if (isSetMax) {
                        // The current brightness is captured before it is overridden. The off
                        // branch, the tick-40 step, onPause and onDestroyView all write this value
                        // back.
                        savedBrightness = requireActivity().window.attributes.screenBrightness
                        requireActivity().window.attributes.apply {
                            // 1f is the maximum window brightness. The changed attributes only
                            // take effect once they are assigned back to the window on the next
                            // line. The indicator made visible here is hidden again by
                            // restoreBrightness.
                            screenBrightness = 1f
                            requireActivity().window.attributes = this
                            binding.qrRefreshIndicator.visibility = View.VISIBLE
                        }
                        // 輝度変更中の表示を一定間隔で更新する
                        brightnessDisposables.add(
                            Observable.interval(0, 125, TimeUnit.MILLISECONDS)
                                .takeWhile { IsWithinTimeLimitPredicate(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(onNext = BrightnessIndicatorUpdater())
                        )
                    } else {
                        // 輝度の設定復元
                        requireActivity().window.attributes.apply {
                            // Window brightness is written back first. restoreBrightness then
                            // resets only the indicator view, and clearing brightnessDisposables
                            // stops the interval so no later tick can move the indicator again.
                            screenBrightness = savedBrightness
                            requireActivity().window.attributes = this
                            restoreBrightness()
                            brightnessDisposables.clear()
                        }
                    }
                })
        )

        // カード表示モードの更新
        compositeDisposable.add(
            viewModel.paymentCardViewUpdateStream()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(Pair(PaymentMode.MODE_PAYMENT_ERROR, null))
                .subscribeBy(onNext = {
                    Timber.d("[PayCardFragment] cardViewUpdateStream mode = $it")
                    onPaymentModeChanged(this, it.first, it.second)
                })
        )

        // 支払い方法の登録完了時の制御
        compositeDisposable.add(
            viewModel.paymentDataManager.paymentMethodSubject.filter { it.second.isNotEmpty() }
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { registered ->
                    Timber.d("[PayCardFragment] registeredPaymentCard, registered id = $registered")
                    viewModel.fetchDefaultCard()
                    paymentHelper.trackScreen("UqpaySuccessAddpayment")
                    when (registered.third) {
                        // The method type only selects the analytics label. Any other type logs
                        // nothing but still reaches the dialogs below.
                        PaymentMethodType.CREDIT_CARD -> {
                            paymentHelper.analytics?.logUaEvent("uniqlo_pay", "uniqlo_pay_registration", "creditcard_registration_completed")
                        }
                        PaymentMethodType.BANK_ACCOUNT -> {
                            paymentHelper.analytics?.logUaEvent("uniqlo_pay", "uniqlo_pay_registration", "bankaccount_registration_completed")
                        }
                        PaymentMethodType.D_PAY -> {
                            paymentHelper.analytics?.logUaEvent("uniqlo_pay", "uniqlo_pay_registration", "dpayaccount_registration_completed")
                        }
                        else -> {
                            // nothing
                        }
                    }
                    val cardId = registered.second
                    if (registered.first) {
                        // registered is a triple: a flag that picks the dialog, the card id (empty
                        // ids were filtered out above) and the method type. When the flag is true,
                        // the dialog asks yes or no: yes makes cardId the default, and no adds it
                        // to selectedIds. Otherwise an OK dialog sets the default, and a dismissal
                        // refetches the default card.
                        val bundle = Bundle()
                        val manager = childFragmentManager
                        val owner = viewLifecycleOwner
                        bundle.putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                        bundle.putInt("message", R.string.text_uqpay_regist_payment_complete_description_02)
                        val onYes = { viewModel.setDefaultCard(cardId) }
                        // childFragmentManager keeps one listener per request key, so a later
                        // registration replaces this one and only the newest cardId is used. The
                        // listener fires only when a result is set under that key while the view
                        // lifecycle owner is at least started.
                        manager.setFragmentResultListener("positive_listener", owner) { _, _ -> onYes() }
                        bundle.putInt("positive_label", R.string.text_yes)
                        val onNo = { viewModel.selectedIds.add(cardId) }
                        manager.setFragmentResultListener("negative_listener", owner) { _, _ -> onNo() }
                        bundle.putInt("negative_label", R.string.text_no)
                        val dialog = MessageDialogFragment()
                        dialog.arguments = bundle
                        dialog.showSafe(childFragmentManager, "")
                    } else {
                        val bundle = Bundle()
                        val manager = childFragmentManager
                        val owner = viewLifecycleOwner
                        bundle.putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                        bundle.putInt("message", R.string.text_uqpay_regist_payment_complete_description_01)
                        val onOk = { viewModel.setDefaultCard(cardId) }
                        manager.setFragmentResultListener("positive_listener", owner) { _, _ -> onOk() }
                        bundle.putInt("positive_label", android.R.string.ok)
                        val onDismiss = { viewModel.fetchDefaultCard() }
                        // This branch listens on dismiss_listener, while the yes/no branch uses
                        // negative_listener instead. The dialog must set its result under the
                        // matching key for either action to run.
                        manager.setFragmentResultListener("dismiss_listener", owner) { _, _ -> onDismiss() }
                        val dialog = MessageDialogFragment()
                        dialog.arguments = bundle
                        dialog.showSafe(childFragmentManager, "")
                    }
                })
        )

        // イベントのたびに300秒のタイマーを張り直す
        compositeDisposable.add(
            viewModel.qrCodeRequestSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing first keeps at most one timer pending. A burst of requests
                    // therefore ends in a single forced refresh 5 * 60 = 300 seconds after the
                    // last request.
                    timerDisposables.clear()
                    timerDisposables.add(
                        Observable.timer(5 * 60L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(onNext = { viewModel.fetchPaymentQrCode(forceUpdate = true) })
                    )
                }
        )
        compositeDisposable.add(
            viewModel.biometricAuthSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // setDeviceCredentialAllowed(true) lets the device PIN, pattern or password
                    // stand in for a biometric. The outcome reaches RequestedAction through
                    // BiometricCallbackAdapter, on biometricExecutor.
                    BiometricPrompt(this, biometricExecutor, BiometricCallbackAdapter(RequestedAction()))
                        .authenticate(
                            BiometricPrompt.PromptInfo.Builder()
                                .setTitle(getString(R.string.lib_payment_text_uqpay_biometricauthentication_title))
                                .setDescription(getString(R.string.lib_payment_text_uqpay_biometricauthentication_description))
                                .setDeviceCredentialAllowed(true)
                                .build()
                        )
                }
        )

        // QRコードのロック状態に応じてぼかしを付け外しする
        compositeDisposable.add(
            viewModel.qrCodeUnlockedStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isUnlocked ->
                    Timber.d(
                        "qrCodeUnlockedStream : $isUnlocked, blurEffectState : ${viewModel.blurEffectState.get()}"
                    )
                    // Blur is applied only when the code is locked and onResume found a screen
                    // lock on the device. blurEffectState stops repeated locked events from
                    // stacking a second blur layer on the same layout.
                    if (!isUnlocked && viewModel.isScreenLockEnabled.get()) {
                        val layout = binding.bodyBinding.rootLayout
                        val blurEffectState = viewModel.blurEffectState
                        if (blurEffectState.get()) {
                            return@subscribe
                        }
                        blurEffectState.set(true)
                        Blurry.with(context)
                            .async()
                            .color(Color.argb(204, 255, 255, 255))
                            .radius(1)
                            .sampling(10)
                            .onto(layout)
                        return@subscribe
                    }
                    // Every other case, whether unlocked or without a screen lock, removes the
                    // blur, but only if one was applied earlier.
                    val layout = binding.bodyBinding.rootLayout
                    val blurEffectState = viewModel.blurEffectState
                    if (blurEffectState.get()) {
                        blurEffectState.set(false)
                        Blurry.delete(layout)
                    }
                }
        )
        compositeDisposable.add(
            viewModel.showPaymentNoticeSignal
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // throttleFirst(500 ms) drops notices that arrive within half a second of the
                    // last one, so a burst opens at most one dialog.
                    ModelChangeDialog().show(childFragmentManager, "")
                }
        )
        // オンボーディング画面への遷移
        compositeDisposable.add(
            viewModel.refreshSignal
                .toObservable(resources)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // This and the retry handler below both open OnboardingActivity and differ
                    // only in the extra flag: isOnboardingPage here, isLandingPage there.
                    startActivity(
                        Intent(requireContext(), OnboardingActivity::class.java)
                            .putExtra("isOnboardingPage", true)
                    )
                }
        )
        // ランディング画面への遷移
        compositeDisposable.add(
            viewModel.retrySignal
                .toObservable(resources)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startActivity(
                        Intent(requireContext(), OnboardingActivity::class.java)
                            .putExtra("isLandingPage", true)
                    )
                }
        )
        // 通信回復時に画面を作り直す
        compositeDisposable.add(
            viewModel.networkReconnectedStream()
                .subscribeBy(onComplete = FragmentReplacer())
        )
        compositeDisposable.add(
            viewModel.accountSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { coupon ->
                    val dialog = CouponReceivedDialogFragment()
                    // Each coupon event opens its own dialog on the parent fragment manager. The
                    // coupon url is passed under the key "image".
                    val bundle = Bundle()
                    bundle.putString("image", coupon.url)
                    dialog.arguments = bundle
                    dialog.show(parentFragmentManager, "coupon_dialog")
                }
        )
        // A 300 ms delay is used here, while the other streams use throttleFirst.
        compositeDisposable.add(
            viewModel.userBlockedError
                .delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    UsageRestrictionErrorDialog().show(
                        childFragmentManager, ""
                    )
                })
        )

        viewModel.resetQrState()

        // Records the window brightness the screen has when the view is built. onPause and
        // onDestroyView write this value back even if no boost ever happened.
        savedBrightness = requireActivity().window.attributes.screenBrightness
    }

    /**
     * Subscriptions are cleared first, so no stream callback touches binding while brightness and
     * the indicator are restored. clear, unlike dispose, leaves the CompositeDisposable usable for
     * the next view.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        requireActivity().window.attributes.also {
            it.screenBrightness = savedBrightness
            requireActivity().window.attributes = it
        }

        restoreBrightness()
        brightnessDisposables.clear()

        super.onDestroyView()
    }

    override fun onDestroy() {
        // The executor belongs to the fragment, not the view, so it is shut down here rather than
        // in onDestroyView.
        biometricExecutor.shutdown()
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        // Screen lock counts as enabled when the device has a secure lock (isDeviceSecure) or a
        // usable biometric (canAuthenticate returns BIOMETRIC_SUCCESS). A missing KeyguardManager
        // counts as no PIN.
        val keyguardManager =
            requireContext().getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        val isPinSet = keyguardManager?.isDeviceSecure ?: false

        val isBioSet = BiometricManager
            .from(requireContext())
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

        val preValue = viewModel.isScreenLockEnabled.get()
        val value = isPinSet || isBioSet
        viewModel.isScreenLockEnabled.set(value)

        val currentSmsChecked = viewModel.paymentDataManager.isTerminalAuthEnabled()
        if (!isAwaitingResult) {
            // When no biometric result is pending, terminal auth is flipped if lock availability
            // changed or if isPaymentEnabled equals its current value. For example, with no lock
            // change, isPaymentEnabled true and terminal auth true, it becomes false. With
            // isPaymentEnabled false and terminal auth true, it is left unchanged.
            if (preValue != value || viewModel.isPaymentEnabled.get() == currentSmsChecked) {
                viewModel.paymentDataManager.setTerminalAuthEnabled(!currentSmsChecked)
            }
        }

        if (!value) {
            viewModel.paymentDataManager.setBiometricAuthEnabled(false)
        }
        val isBiometricEnable = BiometricManager
            .from(requireContext())
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        // After this call, the stored biometric flag equals the current biometric availability
        // checked just above.
        viewModel.paymentDataManager.setBiometricAuthEnabled(isBiometricEnable)
        // onPause cleared the five-minute timer, so this forced fetch is what refreshes the code
        // when the screen returns. The default card is reloaded as well.
        viewModel.fetchPaymentQrCode(true)

        viewModel.fetchDefaultCard()
    }

    override fun onPause() {
        // Brightness is restored and the indicator interval stopped on every pause, so a boost
        // never lasts past the visible screen.
        requireActivity().window.attributes.also {
            it.screenBrightness = savedBrightness
            requireActivity().window.attributes = it
            restoreBrightness()
            brightnessDisposables.clear()
        }
        isAwaitingResult = false
        Timber.d("onPause : ${cardViewMode.name}")
        super.onPause()
        timerDisposables.clear()
    }

    /**
     * Runs as the onComplete of networkReconnectedStream. It swaps this fragment in its own
     * container (id) for a new instance, so the view, the fragment-scoped view model and all
     * subscriptions are rebuilt.
     */
    inner class FragmentReplacer : () -> Unit {
        override operator fun invoke() {
            parentFragmentManager.beginTransaction().replace(id, PaymentCardFragment())
                .commit()
        }
    }

    /** Moves the brightness indicator down with each tick; at 40 the brightness is put back. */
    inner class BrightnessIndicatorUpdater : (Long) -> Unit {
        /**
         * Ticks arrive every 125 ms starting at 0, so tick 40 comes 40 * 125 = 5000 ms after the
         * boost starts. Before that, the indicator's top margin is half of the tick converted with
         * dpToPx; tick 8, for example, gives dpToPx(8) / 2. At tick 40, the saved brightness is
         * written back and the indicator is reset.
         */
        override fun invoke(tick: Long) {
            if (tick == 40L) {
                requireActivity().window.attributes =
                    requireActivity().window.attributes.apply { screenBrightness = savedBrightness }
                restoreBrightness()
            } else {
                val layoutParams = binding.qrRefreshIndicator.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = tick.dpToPx().toInt() / 2
                binding.qrRefreshIndicator.layoutParams = layoutParams
            }
        }
    }

    /** Device authentication unlocks the QR code; an error or a failed attempt keeps it locked. */
    inner class RequestedAction : BiometricCallback {
        /**
         * Runs on biometricExecutor. isAwaitingResult is set before payment is enabled and a
         * forced fetch starts, so any mode change arriving meanwhile keeps the QR state instead of
         * resetting it.
         */
        override fun onSuccess(result: BiometricPrompt.AuthenticationResult) {
            isAwaitingResult = true
            viewModel.setPaymentEnabled(true)
            viewModel.fetchPaymentQrCode(true)
        }

        override fun onError(errString: CharSequence) {
            viewModel.setPaymentEnabled(false)
        }

        override fun onFailure() {
            viewModel.setPaymentEnabled(false)
        }
    }

    /**
     * Called from the brightness-off branch, the tick-40 step, onPause and onDestroyView. It only
     * moves the indicator back to the top and hides it. Window brightness is written back by each
     * caller.
     */
    private fun restoreBrightness() {
        binding.qrRefreshIndicator.run {
            val layoutParams = (layoutParams as FrameLayout.LayoutParams)
                .apply { topMargin = 0 }
            this.layoutParams = layoutParams
            visibility = View.GONE
            invalidate()
        }
    }

    /**
     * Creates the view model scoped to this fragment before any view exists, because onCreateView
     * binds it. viewModelFactory must already be set. setup receives the application context, not
     * the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PaymentCardViewModel::class.java)
        viewModel.setup(requireActivity().applicationContext)
        viewModel.observeMemberId()
    }
}
