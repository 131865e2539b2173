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
import com.quamenix.uqpay.utils.NetworkObserver
import com.norvovel.R
import e9.PaymentMethodType
import er.showDialog
import f9.executeFor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import jp.wasabeef.blurry.Blurry
import ne.setupDisplay
import ne.showError
import ne.withResources
import v8.CommonDialogFragment
import x8.BaseFragment
import x8.PaymentHelper
import j9.BrightnessIndicatorEndCondition
import j9.BrightnessIndicatorUpdater
import j9.CardViewMode
import j9.CouponDialogFragment
import j9.MaintenanceDialogFragment
import j9.NoticeDialogFragment
import j9.PaymentCardViewModel
import j9.RegistrationCompleteDismissAction
import j9.RegistrationCompleteNoAction
import j9.RegistrationCompleteOkAction
import j9.RegistrationCompleteYesAction
import j9.RequestedAction
import j9.RestrictedDialogFragment
import j9.SessionTimeoutAction
import z8.LibPaymentFragmentPaycardBinding
import a9.PaymentCardView

class PaymentCardFragment : BaseFragment(), PaymentCardView {

    companion object {

        // バーコード表示用 TextView に数字を設定し、UIに表示
        @JvmStatic
        fun TextView.setBarcodeText(barcode: String) {

            // バーコード文字列を TextView の text に設定
            text = StringBuilder().apply {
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
        fun onCardViewModeChanged(fragment: PaymentCardFragment, mode: CardViewMode, errorCode: Int?) {
            cy.a_2.a.a("CardViewMode = $mode")

            // The barcode is reset and deactivated only on a real mode change, and never when
            // moving into MODE_LOADING. This keeps a barcode that is already on screen from being
            // dropped when a reload starts.
            if (fragment.cardViewMode != mode && mode != CardViewMode.MODE_LOADING) {
                // While isAwaitingResult is true the barcode is kept. onPause clears the flag, so
                // this protection lasts only until the next pause.
                if (!fragment.isAwaitingResult) {
                    fragment.viewModel.resetBarcode()
                    fragment.viewModel.setBarcodeActive(false)
                }
            }
            // The mode must be stored before the branches below run. Any callback they trigger
            // that reads cardViewMode then sees the new value.
            fragment.cardViewMode = mode
            // モードにより表示内容の制御
            when (mode) {
                CardViewMode.MODE_PAYMENT_NOT_SET,
                CardViewMode.MODE_PAYMENT_ERROR,
                CardViewMode.MODE_PAYMENT_CARD_EXPIRED,
                CardViewMode.MODE_PAYMENT_FEATURE_DISABLE,
                CardViewMode.MODE_PAYMENT_REGISTRATION_BLOCKED,
                CardViewMode.MODE_QR,
                CardViewMode.MODE_MAINTENANCE -> {
                    // Every mode in this group shows the NFC badge. Only the error text differs
                    // between them, and it is set in the inner when.
                    fragment.viewModel.updateViewState(
                        isShowingNfcBadge = true
                    )
                    when (mode) {
                        CardViewMode.MODE_PAYMENT_NOT_SET -> {
                            fragment.viewModel.errorMessage.set(
                                fragment.getString(R.string.text_uqpay_error_not_payment)
                            )
                        }
                        CardViewMode.MODE_QR -> {
                            fragment.viewModel.isQrCodeVisible.set(true)
                            // The error text is set to an empty string so the QR view does not
                            // keep a message left over from a previous error mode.
                            fragment.viewModel.errorMessage.set("")
                        }
                        CardViewMode.MODE_PAYMENT_ERROR,
                        CardViewMode.MODE_PAYMENT_CARD_EXPIRED -> {
                            fragment.viewModel.errorMessage.set(
                                fragment.getString(R.string.text_uqpay_error_not_available)
                            )
                        }
                        CardViewMode.MODE_PAYMENT_REGISTRATION_BLOCKED -> {
                            fragment.viewModel.errorMessage.set(
                                fragment.getString(R.string.text_uqpay_error_usage_restrictions)
                            )
                        }
                        CardViewMode.MODE_MAINTENANCE -> {
                            fragment.viewModel.errorMessage.set(
                                fragment.getString(R.string.text_uqpay_maintenance_title)
                            )
                        }
                        CardViewMode.MODE_PAYMENT_FEATURE_DISABLE -> {
                            fragment.viewModel.errorMessage.set(
                                fragment.getString(R.string.text_uqpay_error_pause)
                            )
                        }
                        else -> {
                            // nothing
                        }
                    }
                }
                CardViewMode.MODE_PAY_UNREGISTERED -> {
                    fragment.viewModel.updateViewState(
                        isShowingNfcBadge = true,
                        isShowingRegistration = true
                    )
                    // An unregistered user still gets the QR code, together with the registration
                    // entry point.
                    fragment.viewModel.isQrCodeVisible.set(true)
                    fragment.viewModel.errorMessage.set("")
                }
                CardViewMode.MODE_LOADING -> {
                    fragment.viewModel.updateViewState(
                        isShowingNfcBadge = false,
                        isShowingCardSelectBtn = true
                    )
                }
                // The network error text is set directly here, and the badge is hidden.
                CardViewMode.MODE_PAYMENT_NETWORK_ERROR -> {
                    fragment.viewModel.updateViewState(
                        isShowingNfcBadge = false
                    )
                    // 通信エラー
                    fragment.viewModel.errorMessage.set(
                        fragment.getString(R.string.text_no_internet_connection)
                    )
                }
                CardViewMode.MODE_PAY_UNREGISTERED_MAINTENANCE -> {
                    fragment.viewModel.updateViewState(
                        isShowingNfcBadge = false
                    )
                }
                // The error code is shown through toString(), so a null errorCode appears in the
                // message as the text "null".
                CardViewMode.MODE_SYSTEM_ERROR -> {
                    fragment.viewModel.updateViewState(
                        isShowingNfcBadge = false
                    )
                    // システムエラー
                    fragment.viewModel.errorMessage.set(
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

    lateinit var binding: LibPaymentFragmentPaycardBinding

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PaymentCardViewModel
    lateinit var paymentHelper: PaymentHelper
    /**
     * Three disposables are kept apart so each can be cleared without touching the others.
     * compositeDisposable holds the view-scoped streams and is cleared in onDestroyView.
     * brightnessDisposables holds the indicator ticker. timerDisposables holds only the session
     * timer and is cleared on every reset and in onPause.
     */
    private val compositeDisposable = CompositeDisposable()
    private val brightnessDisposables = CompositeDisposable()
    private val timerDisposables = CompositeDisposable()
    private var cardViewMode: CardViewMode = CardViewMode.MODE_LOADING

    /** 変更前の画面の輝度を保持する用 */
    private var savedBrightness = 0.0f
    /**
     * This flag suppresses the barcode reset in onCardViewModeChanged and the SMS-flag toggle in
     * onResume. onPause sets it back to false.
     */
    var isAwaitingResult = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = LibPaymentFragmentPaycardBinding.inflate(inflater, container, false)
        // viewModel is assigned in onAttach, which runs before onCreateView, so the lateinit is
        // already set at this point.
        binding.viewModel = viewModel
        requireContext().setupDisplay()

        binding.initializeLayout()
        binding.initializeViews()
        // コンポーネントのライフサイクルイベントを移譲するための Observer インタフェースの登録
        // コンポーネントのライフサイクルと連携
        viewLifecycleOwner.lifecycle.addObserver(viewModel.networkObserver)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every error from the view model forces MODE_PAYMENT_ERROR with no error code, on top of
        // showing the message.
        compositeDisposable.add(
            viewModel.errorStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    showError(it, binding.root)
                    onCardViewModeChanged(this, CardViewMode.MODE_PAYMENT_ERROR, null)
                })
        )

        // B(200ms) is applied to click events before the mode is read, so the branch uses the mode
        // current at the moment the event is handled.
        compositeDisposable.add(
            viewModel.barcodeClickEvent
                .B(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    when (viewModel.currentMode.get()) {

                        CardViewMode.MODE_PAYMENT_NOT_SET -> {
                            requireActivity().startActivity(
                                Intent(context, CardListActivity::class.java)
                            )
                        }
                        CardViewMode.MODE_LOADING -> {
                            // Do Nothing.
                        }

                        CardViewMode.MODE_PAY_UNREGISTERED -> {
                            paymentHelper.analytics?.trackEvent("UniqloPay", "Click_Registaration", "BelowQRCode")
                            paymentHelper.analytics?.logEvent("membership", "uniqlo_pay_registration", "uniqlo_pay_button")
                            // The event is logged twice: once through the fragment's paymentHelper
                            // and once through the view model's paymentHelper.
                            val helper = viewModel.paymentHelper
                            helper.analytics?.logEvent("membership", "uniqlo_pay_registration", "uniqlo_pay_button")
                            // registrationFlag is set to false on viewModel.dataManager, but the
                            // value pushed to startRegistrationSubject is read from
                            // helper.dataManager. It becomes false only if both names refer to the
                            // same manager.
                            viewModel.dataManager.registrationFlag = false
                            val helperDataManager = helper.dataManager
                            helperDataManager.startRegistrationSubject.onNext(helperDataManager.registrationFlag)
                        }

                        CardViewMode.MODE_PAY_UNREGISTERED_MAINTENANCE,
                        CardViewMode.MODE_MAINTENANCE -> {
                            paymentHelper.trackScreen("UqpayMaintenance")
                            MaintenanceDialogFragment().show(childFragmentManager, "")
                        }

                        CardViewMode.MODE_PAYMENT_ERROR,
                        CardViewMode.MODE_PAYMENT_REGISTRATION_BLOCKED -> {
                            paymentHelper.trackScreen("UqpayRestricted")
                            RestrictedDialogFragment().show(childFragmentManager, "")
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
            viewModel.smsAuthEvent
                .B(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    requireActivity().run {
                        Intent(requireContext(), OnboardingActivity::class.java)
                            .apply {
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
            viewModel.brightnessEvent
                .B(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { isSetMax ->
                    paymentHelper.onBrightnessChanged()
                    viewModel.isBrightnessNormal.set(!isSetMax)
                    if (isSetMax) {
                        // The current brightness is saved before it is forced to 1f, so the else
                        // branch, onPause and onDestroyView can put it back.
                        savedBrightness = requireActivity().window.attributes.screenBrightness
                        requireActivity().window.attributes.apply {
                            screenBrightness = 1f
                            // A change to window attributes takes effect only after they are
                            // assigned back to the window.
                            requireActivity().window.attributes = this
                            binding.brightnessIndicator.visibility = View.VISIBLE
                        }
                        // 輝度変更中の表示を一定間隔で更新する
                        brightnessDisposables.add(
                            Observable.q(TimeUnit.MILLISECONDS)
                                .takeUntil { BrightnessIndicatorEndCondition(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(onNext = BrightnessIndicatorUpdater(this))
                        )
                    } else {
                        // 輝度の設定復元
                        requireActivity().window.attributes.apply {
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
                .v(Pair(CardViewMode.MODE_PAYMENT_ERROR, null))
                .subscribeBy(onNext = {
                    cy.a_2.a.a("[PayCardFragment] cardViewUpdateStream mode = $it")
                    onCardViewModeChanged(this, it.first, it.second)
                })
        )

        // 支払い方法の登録完了時の制御
        compositeDisposable.add(
            viewModel.registeredPaymentCard()
                .B(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { registered ->
                    cy.a_2.a.a("[PayCardFragment] registeredPaymentCard, registered id = $registered")
                    viewModel.loadPaymentInfo()
                    paymentHelper.trackScreen("UqpaySuccessAddpayment")
                    when (registered.third) {
                        PaymentMethodType.CREDIT_CARD -> {
                            paymentHelper.analytics?.logEvent("uniqlo_pay", "uniqlo_pay_registration", "creditcard_registration_completed")
                        }
                        PaymentMethodType.BANK_ACCOUNT -> {
                            paymentHelper.analytics?.logEvent("uniqlo_pay", "uniqlo_pay_registration", "bankaccount_registration_completed")
                        }
                        PaymentMethodType.D_PAY -> {
                            paymentHelper.analytics?.logEvent("uniqlo_pay", "uniqlo_pay_registration", "dpayaccount_registration_completed")
                        }
                        else -> {
                            // nothing
                        }
                    }
                    val cardId = registered.second
                    if (registered.first) {
                        val bundle = Bundle()
                        val manager = checkNotNull(childFragmentManager)
                        val owner = viewLifecycleOwner
                        bundle.putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                        bundle.putInt("message", R.string.text_uqpay_regist_payment_complete_description_02)
                        val onYes = RegistrationCompleteYesAction(this, cardId)
                        // The listeners are registered with viewLifecycleOwner, so they are
                        // removed when the view is destroyed. CommonDialogFragment reports back
                        // through the "positive_listener", "negative_listener" and
                        // "dismiss_listener" result keys.
                        manager.setFragmentResultListener("positive_listener", owner) { _, _ -> onYes() }
                        bundle.putInt("positive_label", R.string.text_yes)
                        val onNo = RegistrationCompleteNoAction(this, cardId)
                        manager.setFragmentResultListener("negative_listener", owner) { _, _ -> onNo() }
                        bundle.putInt("negative_label", R.string.text_no)
                        val dialog = CommonDialogFragment()
                        dialog.arguments = bundle
                        showDialog(dialog, childFragmentManager, "")
                    } else {
                        val bundle = Bundle()
                        val manager = checkNotNull(childFragmentManager)
                        val owner = viewLifecycleOwner
                        bundle.putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                        bundle.putInt("message", R.string.text_uqpay_regist_payment_complete_description_01)
                        val onOk = RegistrationCompleteOkAction(this, cardId)
                        manager.setFragmentResultListener("positive_listener", owner) { _, _ -> onOk() }
                        bundle.putInt("positive_label", android.R.string.ok)
                        val onDismiss = RegistrationCompleteDismissAction(this)
                        manager.setFragmentResultListener("dismiss_listener", owner) { _, _ -> onDismiss() }
                        val dialog = CommonDialogFragment()
                        dialog.arguments = bundle
                        showDialog(dialog, childFragmentManager, "")
                    }
                })
        )

        // イベントのたびに300秒のタイマーを張り直す
        compositeDisposable.add(
            viewModel.timeoutResetEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing first means only one timer is ever pending, and each event restarts
                    // the full 300 seconds. For example, an event at 0 s and another at 120 s make
                    // the timeout fire at 420 s, not at 300 s.
                    timerDisposables.clear()
                    timerDisposables.add(
                        Observable.timer(5 * 60L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(onNext = SessionTimeoutAction(this))
                    )
                }
        )
        compositeDisposable.add(
            viewModel.actionRequestEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    executeFor(this, RequestedAction(this))
                }
        )

        // QRコードのロック状態に応じてぼかしを付け外しする
        compositeDisposable.add(
            viewModel.qrCodeUnlockedStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isUnlocked ->
                    cy.a_2.a.a(
                        "qrCodeUnlockedStream : $isUnlocked, blurEffectState : ${viewModel.blurEffectState.get()}"
                    )
                    // The blur is applied only when the QR code is locked and a device PIN or
                    // biometric is available. Without device authentication the QR code is never
                    // blurred.
                    if (!isUnlocked && viewModel.isDeviceAuthAvailable.get()) {
                        val layout = binding.qrLayout.cardPayContainer
                        val blurEffectState = viewModel.blurEffectState
                        // blurEffectState keeps the blur from being added twice, and from being
                        // deleted when it was never added.
                        if (blurEffectState.get()) {
                            return@subscribe
                        }
                        blurEffectState.set(true)
                        // The overlay is white at alpha 204, about 80% opacity, drawn over a copy
                        // scaled down by 10.
                        Blurry.with(context)
                            .async()
                            .color(Color.argb(204, 255, 255, 255))
                            .radius(1)
                            .sampling(10)
                            .onto(layout)
                        return@subscribe
                    }
                    // Both an unlocked code and a device with no authentication fall through to
                    // here, so any existing blur is removed.
                    val layout = binding.qrLayout.cardPayContainer
                    val blurEffectState = viewModel.blurEffectState
                    if (blurEffectState.get()) {
                        blurEffectState.set(false)
                        Blurry.delete(layout)
                    }
                }
        )
        compositeDisposable.add(
            viewModel.noticeEvent
                .B(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    NoticeDialogFragment().show(childFragmentManager, "")
                }
        )
        // オンボーディング画面への遷移
        compositeDisposable.add(
            viewModel.onboardingEvent
                .withResources(resources)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startActivity(
                        Intent(requireContext(), OnboardingActivity::class.java)
                            .putExtra("isOnboardingPage", true)
                    )
                }
        )
        // ランディング画面への遷移
        compositeDisposable.add(
            viewModel.landingEvent
                .withResources(resources)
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
            viewModel.networkRecoveredStream()
                .subscribeBy(onComplete = FragmentReplacer())
        )
        compositeDisposable.add(
            viewModel.couponEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { coupon ->
                    val dialog = CouponDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("image", coupon.imageUrl)
                    dialog.arguments = bundle
                    // The coupon dialog uses parentFragmentManager, while the other dialogs use
                    // childFragmentManager.
                    dialog.show(parentFragmentManager, "coupon_dialog")
                }
        )
        // h(300ms) is used here, while the other streams use B.
        compositeDisposable.add(
            viewModel.restrictedEvent
                .h(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    RestrictedDialogFragment().show(
                        childFragmentManager, ""
                    )
                })
        )

        // The barcode is reset each time the view is created, so an old barcode from a previous
        // view is never shown again.
        viewModel.resetBarcode()

        // The brightness is saved here so that onPause and onDestroyView restore a known value,
        // even if brightnessEvent never fires.
        savedBrightness = requireActivity().window.attributes.screenBrightness
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        // Brightness is restored before the view goes away, because the window outlives this
        // fragment.
        requireActivity().window.attributes.also {
            it.screenBrightness = savedBrightness
            requireActivity().window.attributes = it
        }

        // restoreBrightness uses binding, so it has to run before the view is torn down.
        restoreBrightness()
        brightnessDisposables.clear()

        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        val keyguardManager =
            requireContext().getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // A null KeyguardManager is treated as no PIN being set.
        val isPinSet = keyguardManager?.isDeviceSecure ?: false

        val isBioSet = BiometricManager
            .from(requireContext())
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

        val preValue = viewModel.isDeviceAuthAvailable.get()
        val value = isPinSet || isBioSet
        viewModel.isDeviceAuthAvailable.set(value)

        val currentSmsChecked = viewModel.dataManager.isSmsAuthChecked()
        if (!isAwaitingResult) {
            // The SMS flag is inverted when device-auth availability changed since the last
            // resume, or when the switch matches the stored flag. This check is skipped while
            // isAwaitingResult is true.
            if (preValue != value || viewModel.isSmsAuthSwitchOn.get() == currentSmsChecked) {
                viewModel.dataManager.setSmsAuthChecked(!currentSmsChecked)
            }
        }

        // When no device authentication is available any more, device auth is turned off.
        if (!value) {
            viewModel.dataManager.setDeviceAuthEnabled(false)
        }
        val isBiometricEnable = BiometricManager
            .from(requireContext())
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        viewModel.dataManager.setBiometricAvailable(isBiometricEnable)
        // The barcode is turned on at each resume.
        viewModel.setBarcodeActive(true)

        viewModel.loadPaymentInfo()
    }

    override fun onPause() {
        // Brightness is restored on every pause so it never stays at full brightness after leaving
        // the screen. The ticker is also stopped.
        requireActivity().window.attributes.also {
            it.screenBrightness = savedBrightness
            requireActivity().window.attributes = it
            restoreBrightness()
            brightnessDisposables.clear()
        }
        // The flag is cleared here, so it protects state only until the next pause.
        isAwaitingResult = false
        cy.a_2.a.a("onPause : ${cardViewMode.name}")
        super.onPause()
        // Clearing the session timer on pause means a background stay does not fire the timeout.
        // The timer restarts at the next timeoutResetEvent.
        timerDisposables.clear()
    }

    inner class FragmentReplacer : () -> Unit {
        override operator fun invoke() {
            // The fragment replaces itself in the same container id, which creates a new instance
            // with a fresh view model setup.
            parentFragmentManager.beginTransaction().replace(id, PaymentCardFragment())
                .commit()
        }
    }

    private fun restoreBrightness() {
        binding.brightnessIndicator.run {
            // The indicator's top margin is reset to 0 and it is hidden, so the next brightness
            // session starts from the top.
            val layoutParams = (layoutParams as FrameLayout.LayoutParams)
                .apply { topMargin = 0 }
            this.layoutParams = layoutParams
            visibility = View.GONE
            invalidate()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created here so that it exists before onCreateView. viewModelFactory
        // must be assigned before onAttach runs.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PaymentCardViewModel::class.java)
        // The application context is used so the observer does not hold a reference to the
        // activity.
        viewModel.networkObserver = requireActivity().applicationContext.run { NetworkObserver(this) }
        viewModel.setUp()
        viewModel.observeMemberId()
    }
}
