/*
 * Drives the phone number and SMS code steps of sign-in: it holds data-bound fields, turns user
 * actions into events on PublishSubjects, and tracks a daily limit of SMS sends through the
 * payment data manager. onCodeSent lowers the stored remaining count, and updateBlockState decides
 * whether sending is blocked for the rest of the day. verifySmsCode builds a Firebase phone
 * credential and signs in, with canVerify holding further attempts back until an error handler
 * reopens it.
 */
package app.onboarding3

import account.AccountDataManager
import account.model.PaymentAccountSettingModel
import account.model.PaymentMemberModel
import account.devices.TaskCompleteHandler
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.payment.BaseViewModel
import app.payment.ErrorReporter
import app.dormetor.DefaultHolder
import payment.PaymentDataManager
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider as PhoneCredentials
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken as ResendToken
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import validation.PhoneValidator
import java.util.Calendar

/**
 * ViewModel for SMS sending.
 */
internal class SmsAuthViewModel(val accountDataManager : AccountDataManager<PaymentMemberModel, PaymentAccountSettingModel>, paymentCallback : ErrorReporter, val manager : PaymentDataManager) : BaseViewModel(), PhoneValidator {

    val smsCode              = ObservableField("")
    val phoneNumber          = ObservableField("")
    val isSendEnabled        = ObservableBoolean(false)
    /**
     * Set only by validatePhoneNumber, which also forces it false while blocked.
     */
    val isPhoneValid         = ObservableBoolean(false)
    val remainingAttempts    = ObservableField(0)
    val verificationId       = ObservableField("")
    val isAuthBlocked        = ObservableBoolean(false)

    // シグナル
    val sendSignal           = PublishSubject.create<DefaultHolder>()
    val invalidPhoneSignal   = PublishSubject.create<DefaultHolder>()
    val resendSignal         = PublishSubject.create<DefaultHolder>()

    /**
     * Token from the last successful send, kept for a later forced resend; null until onCodeSent
     * runs.
     */
    var resendToken : ResendToken? = null

    // SMSコード検証の二重実行を防ぐ
    var canVerify = true

    val stateSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    var retryCount = 3

    // 送信する電話番号
    val phoneNumberSubject = PublishSubject.create<String>()

    fun verifySmsCode() {
        val code = smsCode.get()
        val verificationId = this.verificationId.get() ?: ""
        // The guard runs before any check, so a second tap while sign-in is pending returns at
        // once.
        if (!canVerify) return
        canVerify = false

        // An empty code or no verification id (null is read as empty above) reopens verification
        // and reports invalidCodeSignal without calling Firebase.
        if (code.isNullOrEmpty() || (verificationId.isNullOrEmpty())) {
            canVerify = true
            invalidCodeSignal.onNext(DefaultHolder.instance)
            return
        }

        val authCredential = PhoneCredentials.getCredential(verificationId, code)
        @Suppress("UNCHECKED_CAST")
        (FirebaseAuth.getInstance().signInWithCredential(authCredential) as Task<Any?>)
                // 1 - Firebaseにクレデンシャルを使ってSignInをリクエスト
                .addOnCompleteListener(TaskCompleteHandler(manager, verificationId, code, 1))
    }

    override fun isValidPhone(phone: String): Boolean {
        return PhoneValidator.isValidPhone(phone)
    }

    // 2 - 電話番号が空でなければ送信する
    fun submitPhoneNumber() {

        // sendSignal fires on every tap, before the number is checked, so observers see it even
        // for empty input.
        sendSignal.onNext(DefaultHolder.instance)
        val phone = phoneNumber.get()?.trim()

        // Worked example: "09012345678" is sent as "+8109012345678" with the leading zero kept;
        // "+819012345678" passes unchanged; blank or whitespace-only input goes to
        // invalidPhoneSignal instead.
        if (phone.isNullOrEmpty()) invalidPhoneSignal.onNext(DefaultHolder.instance)
        // +で始まらない番号には日本の国番号を付ける
        else this.phoneNumberSubject.onNext(if (!phone.startsWith("+")) "+81$phone" else phone)
    }

    // 4-1. SMSコードが送られた
    val codeSentSignal = PublishSubject.create<DefaultHolder>()
    // 4-2. 検証に成功
    val verifySuccessSignal = PublishSubject.create<DefaultHolder>()
    // 4-4. SMSのコードは、戻ってきたが、検証に失敗
    val verifyFailedSignal = PublishSubject.create<DefaultHolder>()
    // 4-5. timeout
    val timeoutSignal = PublishSubject.create<DefaultHolder>()
    // 4-6. 問題が発生
    val errorSignal = PublishSubject.create<Pair<PhoneAuthErrorType, Exception?>>()
    // 3. ロード開始
    val loadingSignal = PublishSubject.create<DefaultHolder>()
    // 例外
    val exceptionSignal = PublishSubject.create<Exception>()
    // 5. 検証開始
    val verificationStartSignal = PublishSubject.create<DefaultHolder>()
    // 6-1. SMSコードが未入力
    val invalidCodeSignal = PublishSubject.create<DefaultHolder>()
    // 6-2. Blockされた
    val blockedSignal = PublishSubject.create<DefaultHolder>()
    // 6-3. リセット
    val resetSignal = PublishSubject.create<DefaultHolder>()
    // 6-4. エラーリトライ用リセット
    val retryErrorSignal = PublishSubject.create<DefaultHolder>()

    // 電話番号認証のコールバック
    val callbackHandler = PhoneAuthCallbacks(this)

    // SMS送信に成功したら残り回数を減らす
    fun onCodeSent(token: ResendToken?) {

        resendToken = token
        manager.decrementAndSaveSmsAuthRemainingCount()

        // 残り回数がなくなったら現在時刻をブロック日として保存する
        val now = System.currentTimeMillis()
        if (manager.getSmsAuthRemainingCount() <= 0) {
            // Saved before updateBlockState runs, so the block check compares against this send's
            // time rather than an older date.
            manager.saveSmsAuthBlockDate(now)
        }

        updateBlockState()
    }

    // 電話番号の形式とブロック状態から送信可否を更新する
    fun validatePhoneNumber() {
        val phoneNumber = phoneNumber.get() ?: ""
        // Accepts only 11-digit numbers starting 070, 080 or 090, e.g. "09012345678"; a number
        // with +81 or hyphens does not match.
        val phoneNumberPattern = Regex("^0[789]0\\d{8}$")
        isPhoneValid.set(phoneNumberPattern.matches(phoneNumber) && !isAuthBlocked.get())
    }

    // ブロック状態を判定する（日が変わっていれば残り回数をリセット）
    fun updateBlockState() {

        val today = Calendar.getInstance()
        val authStatus = when {
            manager.getSmsAuthRemainingCount() > 0 -> AuthStatus.OK
            else -> {
                val blockedDay = Calendar.getInstance().apply { timeInMillis = manager.smsAuthBlockDate }
                // Same day means equal year and day-of-year in the default time zone; blocked at
                // 23:50, a call at 00:10 next day falls through to the reset.
                when (today.get(Calendar.YEAR) == blockedDay.get(Calendar.YEAR) &&
                        today.get(Calendar.DAY_OF_YEAR) == blockedDay.get(Calendar.DAY_OF_YEAR)) {
                    true  -> AuthStatus.BLOCKED
                    false -> {
                        // The reset happens here as a side effect of the check, so the limit lifts
                        // only when this method next runs.
                        manager.resetSmsAuthRemainingCount()
                        AuthStatus.OK
                    }
                }
            }
        }

        // Both branches revalidate so isPhoneValid follows the new block flag at once.
        when (authStatus) {
            AuthStatus.OK -> {
                isAuthBlocked.set(false)
                validatePhoneNumber()
            }
            AuthStatus.BLOCKED -> {
                isAuthBlocked.set(true)
                validatePhoneNumber()
            }
        }
    }
}
