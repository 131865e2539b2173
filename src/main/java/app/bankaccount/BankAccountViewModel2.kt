/*
 * Backs a bank account input form: it fetches which fields the chosen bank requires, holds the
 * user's entries as data-binding observables and decides whether confirmation is allowed.
 * fetchInputInformation chains an access token, a customer token and the bank's input information,
 * and hands the outcome to handler objects that receive this view model. Those handlers and the
 * form share these observables and bankCode. bankCode is read when the input information request
 * runs, so it must be set before fetching. updateConfirmEnabled is not reactive, so it has to be
 * called again after each relevant field change.
 */
package app.bankaccount

import account.AccountDataManager
import account.model.PaymentAccountSettingModel
import account.model.PaymentMemberModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dormetor.DefaultHolder
import app.cookie.DeferredCookieAction
import app.payment.BaseViewModel
import app.payment.ErrorReporter
import app.payment2.DeviceStatus
import com.quamenix.uqpay.exceptions.CspRegisterBankException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import payment.PaymentDataManager
import validation.DigitValidator

class BankAccountViewModel2(
    val accountDataManager: AccountDataManager<PaymentMemberModel, PaymentAccountSettingModel>,
    val paymentCallback: ErrorReporter,
    val manager: PaymentDataManager
) : BaseViewModel(), DigitValidator {

    companion object {
        /**
         * Null or empty input is rejected before the flag is checked, so an empty name fails even
         * when the bank does not require names; any non-empty value passes when accountNameFlag is
         * false.
         */
        fun isValidKana(
            bankInfo: CSPAccountInstantInputInformationQueryResultDto,
            value: String?
        ): Boolean {
            return when {
                value.isNullOrEmpty() -> false
                !bankInfo.accountNameFlag -> true
                // Katakana characters only
                else -> Regex("^[\\u30A0-\\u30FF]+$").matches(value)
            }
        }
    }

    val displayText = ObservableField<String>("")
    val inputInformation = ObservableField<CSPAccountInstantInputInformationQueryResultDto>()
    val lastNameKana = ObservableField<String>("")
    val firstNameKana = ObservableField<String>("")
    val depositType = ObservableField<DepositType>(DepositType.NONE)
    val branchCode = ObservableField<String>("")
    val accountNumber = ObservableField<String>("")

    val isLoadingBanks = ObservableBoolean(false)
    val isBankError = ObservableBoolean(false)
    val selectedDepositType = ObservableField<BranchCodeError>(BranchCodeError.NONE)
    val selectedBankType = ObservableField<AccountNumberError>(AccountNumberError.NONE)
    val registerErrorSubject = PublishSubject.create<CspRegisterBankException>()
    val isConfirmEnabled = ObservableBoolean(false)
    val isSubmitting = ObservableBoolean(false)

    val navigateSubject = PublishSubject.create<DepositType>()

    val errorSubject = PublishSubject.create<DefaultHolder>()
    val finishSubject = PublishSubject.create<Boolean>()
    val refreshSubject: PublishSubject<DefaultHolder> = PublishSubject.create()
    val clearSubject: PublishSubject<DefaultHolder> = PublishSubject.create()
    val bankSubject = PublishSubject.create<DeviceStatus>()

    /**
     * Read by BankInputInfoLambda when the request runs and passed on to BankListMapper.
     */
    var bankCode = ""
    var bankName = ""
    var cspDelegate: CSPAccountBankPayDelegate? = null

    /**
     * Starts true only when paymentCallback.retryLimit is zero or negative; this class never sets
     * it again.
     */
    val isBankListEmpty = ObservableBoolean(paymentCallback.retryLimit <= 0)

    override fun isAllDigits(input: String): Boolean {
        return DigitValidator.isNumeric(input)
    }

    override fun onCleared() {
        super.onCleared()
        cspDelegate = null
    }

    fun fetchInputInformation() {
        // Each doOnError only logs: the failure still reaches InputInformationErrorHandler, and
        // the later flatMap steps are skipped.
        val accessToken = manager.getAccessTokenObservable().doOnError(AccessTokenErrorHandler)
        val customerToken = accessToken.flatMap(FetchTokenLambda(this)::invoke)
        val customerTokenLogged = customerToken.doOnError(FetchInputErrorHandler)
        val inputInfo = customerTokenLogged.flatMap(BankInputInfoLambda(this)::invoke)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val withLoading = inputInfo.doOnSubscribe(RefreshOnEventHandler(this))
        // Runs DeferredCookieAction after success, error or disposal alike.
        val withFinish = withLoading.doFinally { DeferredCookieAction(this, 7).run() }
        // Arguments are positional: the first handles errors and the second the fetched input
        // information. addTo ties the request to the view model's disposables.
        withFinish.subscribeBy(InputInformationErrorHandler(this), InputInformationSuccessHandler(this))
            .addTo(disposables)
    }

    fun getFullKana(): String {
        // Joins the two names with a full-width space; a null part becomes empty, so two nulls
        // give only the space.
        return "${lastNameKana.get() ?: ""}　${firstNameKana.get() ?: ""}"
    }

    fun updateConfirmEnabled() {
        // Reset first, so a missing inputInformation leaves confirmation disabled.
        isConfirmEnabled.set(false)
        val info = inputInformation.get() ?: return

        // If the bank requires none of the four fields, confirmation stays off.
        if (info.accountNameFlag ||
            info.depositTypeFlag ||
            info.branchCodeFlag ||
            info.accountNumFlag
        ) {
            // Each check passes when its flag is off, except the kana checks, which still reject
            // empty names. The deposit range follows the enum's declaration order. Example: with
            // branchCodeFlag set, branchCode "12" fails and blocks confirmation.
            val valid = isValidKana(info, lastNameKana.get()) &&
                    isValidKana(info, firstNameKana.get()) &&
                    // A deposit type from SAVINGS through CHECKING must be chosen
                    (!info.depositTypeFlag || depositType.get()?.let { it in DepositType.SAVINGS..DepositType.CHECKING } == true) &&
                    isBranchCodeValid(info) &&
                    isAccountNumberValid(info)
            isConfirmEnabled.set(valid)
        } else {
            isConfirmEnabled.set(false)
        }
    }

    /**
     * A required branch code must be exactly three digits: "012" passes, while "12" or "01a"
     * fails. A null field is checked as empty and fails.
     */
    fun isBranchCodeValid(info: CSPAccountInstantInputInformationQueryResultDto): Boolean {
        return if (!info.branchCodeFlag) {
            true
        } else {
            val code = branchCode.get() ?: ""
            DigitValidator.isNumeric(
                code
            ) && code.length == 3
        }
    }

    /**
     * A required account number must be exactly seven digits: "1234567" passes and "123456" fails.
     * Null is treated as empty.
     */
    fun isAccountNumberValid(info: CSPAccountInstantInputInformationQueryResultDto): Boolean {
        return if (!info.accountNumFlag) {
            true
        } else {
            val number = accountNumber.get() ?: ""
            DigitValidator.isNumeric(
                number
            ) && number.length == 7
        }
    }
}
