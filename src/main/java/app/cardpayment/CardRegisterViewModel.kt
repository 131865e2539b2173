/*
 * Holds the card registration form as data-binding fields, the rules that validate them, and the
 * subjects through which the form and the registration flow exchange events. The change callbacks
 * in this package set error flags and call updateSubmitEnabled after edits, which recomputes
 * submitEnabled from four field checks. Actions such as AccountCreditAction reach the payment
 * backend through cardManager and keep their subscriptions in the inherited disposables.
 */
package app.cardpayment

import account.AccountDataManager
import app.payment.BaseViewModel
import account.model.PaymentAccountSettingModel
import app.payment.ErrorReporter
import payment.PaymentDataManager
import app.dormetor.DefaultHolder
import app.cardpayment.validation.CardValidator
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.payment2.DeviceStatus
import account.model.PaymentMemberModel
import com.quamenix.uqpay.exceptions.CspRegisterCardException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.text.Regex

public class CardRegisterViewModel(
        accountDataManager: AccountDataManager<PaymentMemberModel, PaymentAccountSettingModel>,
        paymentCallback: ErrorReporter,
        manager: PaymentDataManager
) : BaseViewModel(),
        CardValidator {
    val cardManager: PaymentDataManager = manager
    val accountDataManager: AccountDataManager<PaymentMemberModel, PaymentAccountSettingModel> = accountDataManager
    val paymentCallback: ErrorReporter = paymentCallback

    val cardNumber: ObservableField<String> = ObservableField("")
    /** Icon of the brand the typed card number belongs to (set by CardNumberFormatter). */
    val cardBrandIcon: ObservableField<Int> = ObservableField(0)
    /**
     * Starts at the longest brand length and is narrowed by CardNumberChangedCallback to the
     * detected brand's length.
     */
    val maxCardNumberLength: ObservableField<Int> = ObservableField(CardBrand.MAX_LENGTH)
    val expiryDate: ObservableField<String> = ObservableField("")
    val securityCode: ObservableField<String> = ObservableField("")
    val cardholderName: ObservableField<String> = ObservableField("")
    public var cardNumberMasked: String = ""
    public var securityCodeMasked: String = ""
    /**
     * Error flags start cleared; SecurityCodeChangedCallback sets securityCodeError on each
     * security code change.
     */
    val cardNumberError: ObservableBoolean = ObservableBoolean(false)
    val expiryDateError: ObservableBoolean = ObservableBoolean(false)
    val securityCodeError: ObservableBoolean = ObservableBoolean(false)
    val cardholderNameError: ObservableBoolean = ObservableBoolean(false)
    /**
     * Emitted by CardNumberChangedCallback each time the number is at or beyond its brand's
     * length.
     */
    public val cardNumberCompletedEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val cvvDescriptionEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    /** Tapped action of the card number field (CardFormBinding's source 2). */
    public val cardNumberActionEvent: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val cardNumberFormattedEvents: PublishSubject<Pair<String, Int>> = PublishSubject.create()
    public val cardNumberLengthEvents: PublishSubject<Pair<String, Int>> = PublishSubject.create()
    public val expiryDateCompletedEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val securityCodeCompletedEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val cardholderNameCompletedEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val deviceStatusSubject: PublishSubject<DeviceStatus> = PublishSubject.create()
    /**
     * Set only by updateSubmitEnabled in the code shown; it starts false, so an untouched form
     * cannot be sent.
     */
    public val submitEnabled: ObservableBoolean = ObservableBoolean(false)
    /**
     * AccountSettingMapper returns the current value of this flag for any settings it receives.
     */
    public val isCardholderNameRequiredFlag: ObservableBoolean = ObservableBoolean(false)
    public val submitEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val cancelEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val toastEvents: PublishSubject<String> = PublishSubject.create()
    public val smsRequiredEvents: PublishSubject<Boolean> = PublishSubject.create()
    public val closeEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val retryEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val dismissEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val cvvErrorDismissedEvents: PublishSubject<DefaultHolder> = PublishSubject.create()
    public val registerErrorEvents: PublishSubject<CspRegisterCardException> = PublishSubject.create()
    public var nameOnCardFormatted: String = ""
    /** True while a registration request runs. */
    val isLoading: ObservableBoolean = ObservableBoolean(false)
    /** The designated code the backend gave the card being registered. */
    var verificationCode: String = ""

    /**
     * Separate from the inherited disposables; this one is from the RxJava 2 package, while
     * registerCardDisposables below is from RxJava 3.
     */
    val formDisposables = CompositeDisposable()

    // The registration request's members (RegisterCardAction and its handlers)
    /** The running registration; cleared before the next attempt starts. */
    val registerCardDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /** The designated code of a card just registered (SubmitVerificationCodeAction). */
    val verificationCodeSubject: PublishSubject<String> = PublishSubject.create()
    /** Card registration is blocked for this member (error E110026). */
    val blockedSubject: PublishSubject<DefaultHolder> = PublishSubject.create()
    /** A registration error with no screen of its own. */
    val unknownErrorSubject: PublishSubject<DefaultHolder> = PublishSubject.create()

    /** Fetches (and caches) the pay access token; a failure is left to the next request. */
    fun fetchAccessToken() {
        // ignoreElement drops the emitted token and onErrorComplete turns a failure into
        // completion, so no error reaches the subscriber.
        disposables.add(cardManager.getAccessTokenObservable().ignoreElement().onErrorComplete().subscribe())
    }

    /**
     * Forwards to the CardValidator implementation; isSecurityCodeValid reuses the same check.
     */
    public override fun isCardNumberValid(cardNumber: String): Boolean {
        return super.isCardNumberValid(cardNumber)
    }

    public fun isExpiryDateValid(): Boolean {
        // A null field counts as empty, so validation fails rather than throwing.
        val date: String = expiryDate.get() ?: ""
        // The pattern needs two digits, a slash and two digits; for example, "12/25" passes while
        // "1225" and "12/2025" fail. Because of &&, checkExpiryDate only sees strings of that
        // shape.
        return date.matches(Regex("^\\d{2}/\\d{2}\$")) && checkExpiryDate(date)
    }

    public fun isCardNumberLengthValid(): Boolean {
        val rawCardNumber = cardNumber.get() ?: ""
        val cardBrand = CardBrand.fromCardNumber(rawCardNumber)
        // The length must equal the brand's numberLength exactly; a number of unknown brand fails
        // whatever its length.
        return cardBrand != CardBrand.UNKNOWN && rawCardNumber.length == cardBrand.numberLength
    }

    public fun isSecurityCodeValid(): Boolean {
        val code: String = securityCode.get() ?: ""
        // The code passes through the same check as a card number and must also be 3 or 4
        // characters long, so a 2- or 5-character code fails.
        return isCardNumberValid(code) && code.length in 3..4
    }

    public fun updateSubmitEnabled() {
        val cardNumberValid = isCardNumberLengthValid()
        val expiryDateValid = isExpiryDateValid()
        val securityCodeValid = isSecurityCodeValid()
        // A null or empty name keeps submission disabled; any non-empty text passes.
        val cardholderNameValid = cardholderName.get()?.isNotEmpty() ?: false

        // All four checks run on every call, and a single failure disables submit.
        submitEnabled.set(cardNumberValid && expiryDateValid && securityCodeValid && cardholderNameValid)
    }

    companion object {
        /**
         * Removes all slashes from the input and inserts one after the first two characters.
         */
        public fun formatExpiryDate(input: String): String {
            // Example: "1/225" becomes "1225", then "12/25". "12" stays "12" because the slash is
            // inserted only once a third character exists, and "12/" returns "12".
            val inputWithoutSlash = input.replace("/", "")
            val builder = StringBuilder(inputWithoutSlash)

            if (builder.length > 2) {
                builder.insert(2, "/")
            }

            return builder.toString()
        }
    }
}
