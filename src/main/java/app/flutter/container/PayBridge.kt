package app.flutter.container

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.devices.TaskCompleteHandler
import app.bridge.NativeEvent
import app.common2.LinkageComponent
import app.common2.PayCompletionForwarder
import app.dormetor.DefaultHolder
import app.flutter.PlatformMethodHandler.MigrateDataHandler
import app.log.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import com.quamenix.data.uqpay.entity.PayCreditCardRegistrationInfo
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import com.quamenix.uqpay.screens.registration.bankaccount.DPayRegistrationActivity
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import payment.DPayResult
import payment.PaymentDataManager
import payment.PaymentDataStore
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The pay calls of [FlutterContainerFragment] (the payment SDK, the SMS check, d-pay, the card
 * migration, the pay linkage) over the user's data ([LinkageComponent]) and the pay streams, with
 * the container's result pieces: each call's Dart result is answered once, an SDK failure with
 * null. [observe] joins the pay streams that talk to Dart (payment completion, d-pay results, card
 * migration, payment option) for as long as the container lives.
 */
class PayBridge(private val fragment: FlutterContainerFragment) {

    /** What the pay calls run over, made by the container's view model factory. */
    class PayData(val linkage: LinkageComponent, val paymentDataManager: PaymentDataManager, val docomoDataManager: PaymentDataStore) : ViewModel()

    private val disposables = CompositeDisposable()

    private val payData: PayData
        get() = ViewModelProvider(fragment, fragment.viewModelFactory)[PayData::class.java]

    private val linkage: LinkageComponent
        get() = payData.linkage

    /** The SMS code sent last, for a resend to the same number. */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    fun observe() {
        val paymentDataManager = payData.paymentDataManager
        // a pay completion (push or link) reaches Dart through the view model's stream
        paymentDataManager.payCompletionSubject
            .subscribeBy(onNext = { body -> PayCompletionForwarder(completionViewModel())(body) }, onError = LogPayErrorLambda)
            .addTo(disposables)
        linkage.initializeDpay()
            .subscribeBy(onNext = { WebviewInitCallback(fragment)(it as DPayResult) }, onError = { Timber.e(it) })
            .addTo(disposables)
        linkage.fetchDpaySpec()
            .subscribeBy(onNext = { SpecifiedParameterCallback(fragment)(it as DPayResult) }, onError = { Timber.e(it) })
            .addTo(disposables)
        paymentDataManager.pairSubject
            .subscribeBy(onNext = DormeTorDataCallback(fragment))
            .addTo(disposables)
        linkage.closePayment()
            .subscribeBy(onNext = { PaymentRefreshHandler(fragment)(it as DefaultHolder) }, onError = { Timber.e(it) })
            .addTo(disposables)
        linkage.preparePayment()
            .subscribeBy(onNext = { PrepareCardMigrationHandler(fragment)(it as DefaultHolder) }, onError = { Timber.e(it) })
            .addTo(disposables)
        // the screen in front opens it
        linkage.startPayment()
            .filter { fragment.isResumed }
            .subscribeBy(onNext = { OpenPaymentOptionHandler(fragment)(it as DefaultHolder) }, onError = { Timber.e(it) })
            .addTo(disposables)
    }

    fun dispose() = disposables.clear()

    /** Set once the view model's pay completions go to Dart. */
    private var completions: Disposable? = null

    /**
     * The container's view model, made at the first pay completion (its use cases open the app's stores), whose
     * pay completions are then sent to Dart as receivePaymentComplete.
     */
    private fun completionViewModel(): FlutterSingleContainerViewModel {
        val viewModel = fragment.singleContainerViewModel
        if (completions == null) {
            completions = viewModel.payCompletionSubject
                .subscribeBy(onNext = { body ->
                    Logger.setTag("UQPAY")
                    Logger.logVerbose("[Native --> Flutter] receivePaymentComplete")
                    viewModel.sendEngineMessage(fragment.engineBindings, NativeEvent.RECEIVE_PAYMENT_COMPLETE, body)
                }, onError = LogPayErrorLambda)
                .addTo(disposables)
        }
        return viewModel
    }

    /** Answers [result] with the SDK call's map, or null when the call failed. */
    private fun answer(call: Single<*>, onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) {
        call.subscribeBy(onSuccess = onSuccess, onError = onError).addTo(disposables)
    }

    fun initializeCyvotecSDK(mode: String, result: MethodChannel.Result) =
        answer(linkage.initializePayment(mode), PaymentMapResultLambda(result), PaymentNullResultLambda(result))

    fun requestCyvotecOneTimeAccountToken(accountMethod: String, result: MethodChannel.Result) =
        answer(linkage.requestOtp(accountMethod), PaymentMapResultLambda(result), PaymentNullResultLambda(result))

    fun registerCyvotecCustomerAccessToken(customerAccessToken: String, result: MethodChannel.Result) =
        answer(linkage.registerCyvotecCustomer(customerAccessToken), PaymentMapResultLambda(result), PaymentNullResultLambda(result))

    fun registerCyvotecCreditCard(item: PayCreditCardRegistrationInfo, result: MethodChannel.Result) =
        answer(linkage.registerCreditCard(item, CreditWebPageDelegate(fragment)), CreditMapResultLambda(result), CreditNullResultLambda(result))

    fun fetchCyvotecBankAccountRegistrationParameter(bankCode: String, result: MethodChannel.Result) =
        answer(linkage.fetchCyvotecBank(bankCode), PaymentMapResultLambda(result), PaymentNullResultLambda(result))

    fun registerCyvotecBank(arguments: PayBankRegistrationInfo, result: MethodChannel.Result) =
        answer(linkage.registerBankAccount(arguments, BankPayWebPageDelegate(fragment)), BankMapResultLambda(result), BankNullResultLambda(result))

    fun deleteCyvotecPaymentMethod(accountMethod: String, result: MethodChannel.Result) =
        answer(linkage.deletePaymentMethod(accountMethod), PaymentMapResultLambda(result), PaymentNullResultLambda(result))

    fun queryCyvotecAccountDetail(result: MethodChannel.Result, accountType: String?, accountMethod: String) =
        answer(linkage.queryAccountStatus(accountType, accountMethod), PaymentMapResultLambda(result), PaymentNullResultLambda(result))

    /**
     * Sends the SMS code to [phoneNumber] (again with the last code's resend token when [isResend]);
     * Dart gets the verification id, or the failure's errorCode and errorMessage. A number verified at once,
     * with no code sent, is signed in here and Dart gets the sign-in's answer, as from [signInSMS].
     */
    @Suppress("UNCHECKED_CAST")
    fun signInSMSChallenge(result: MethodChannel.Result, phoneNumber: String, isResend: Boolean) {
        val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            /** Dart has its answer once the code is sent; a code the phone then reads itself is left to Dart's sign-in. */
            private var codeSent = false

            override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                codeSent = true
                resendToken = token
                result.success(mapOf("verificationId" to verificationId))
            }

            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                Logger.setTag("UQPAY")
                Logger.logVerbose("onVerificationCompleted $credential")
                if (!codeSent) (FirebaseAuth.getInstance().signInWithCredential(credential) as Task<Any?>)
                    .addOnCompleteListener(TaskCompleteHandler(result, "", "", 4))
            }

            override fun onVerificationFailed(exception: FirebaseException) {
                val errorCode = (exception as? FirebaseAuthException)?.errorCode?.toIntOrNull() ?: -1
                result.success(mapOf("errorCode" to errorCode, "errorMessage" to (exception.message ?: "")))
            }
        }
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
            phoneNumber, 60L, TimeUnit.SECONDS, fragment.requireActivity(), callbacks, if (isResend) resendToken else null
        )
    }

    /** Signs in with the SMS code the member typed; TaskCompleteHandler answers Dart. */
    @Suppress("UNCHECKED_CAST")
    fun signInSMS(verificationCode: String, verificationId: String, result: MethodChannel.Result) {
        val credential = PhoneAuthProvider.getCredential(verificationId, verificationCode)
        (FirebaseAuth.getInstance().signInWithCredential(credential) as Task<Any?>)
            .addOnCompleteListener(TaskCompleteHandler(result, verificationId, verificationCode, 4))
    }

    /** Opens the d-pay registration page; its OpenID comes back to Dart through WebviewInitCallback. */
    fun initDPayWebview(resultCallback: MethodChannel.Result) {
        fragment.cameraRequest = resultCallback
        fragment.startActivity(Intent(fragment.requireContext(), DPayRegistrationActivity::class.java))
    }

    /** Asks the d-pay page to close. */
    fun closeDPayWebview() = payData.docomoDataManager.closeSubject.onNext(DefaultHolder.instance)

    /** Keeps the d-pay designated code; the page's specified parameter comes back through SpecifiedParameterCallback. */
    fun getDPaySpecifiedParameter(designatedCode: String, result: MethodChannel.Result) {
        linkage.saveDesignatedCode(designatedCode)
        fragment.customerResult = result
    }

    /** Opens the card migration page with the form Dart sent (the page answers through the pay streams). */
    fun initCardMigrationWebView(formData: String) = fragment.startActivity(
        Intent(fragment.requireContext(), CardListActivity::class.java).putExtra("pay_web_key", formData)
    )

    /** Asks the card migration page to finish. */
    fun closeCardMigrationWebView() = linkage.setClosePaymentListener()

    /** A failed card migration step: the migration page shows its message (CreditCardMigrationViewModel). */
    fun displayCardMigrationErrorMessage(errorCode: Int) = payData.paymentDataManager.intSubject.onNext(errorCode)

    /** Hands the DormeTor payload to the migration page; its answer comes back through DormeTorDataCallback. */
    fun setDormeTorData(dormeTorData: String, result: MethodChannel.Result) {
        fragment.cardMigrationResult = result
        linkage.saveDormeTorData(dormeTorData)
    }

    /** What the pay account keeps on this device (device id, token, pay state, SMS history, default method). */
    fun getMigrationPayData(result: MethodChannel.Result) = result.success(linkage.getMigrationPayData())

    fun getMigrationData(onSuccess: MigrateDataHandler) = onSuccess(linkage.getMigrationPayData())

    /** The payment methods screen. */
    fun openPaymentOption() =
        fragment.startActivity(Intent(fragment.requireContext(), CardListActivity::class.java))

    fun getMemberId(callback: MethodChannel.Result?) {
        linkage.getMemberId().firstElement()
            .subscribeBy(onSuccess = { callback?.success(it) }, onError = { Timber.e(it); callback?.success(null) }, onComplete = { callback?.success(null) })
            .addTo(disposables)
    }

    /** Whether the member's account is linked. */
    fun getLinkageStatus(flutterResult: MethodChannel.Result) {
        linkage.observeAccountLinked()
            .subscribeBy(onSuccess = { flutterResult.success(it) }, onError = { flutterResult.success(false) })
            .addTo(disposables)
    }
}
