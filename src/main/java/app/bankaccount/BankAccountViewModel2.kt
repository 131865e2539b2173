package app.bankaccount

import account.AccountDataManager
import account.model.PaymentAccountSettingModel
import account.model.PaymentMemberModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dormetor.DefaultHolder
import app.cookie.DeferredCookieAction
import app.onboarding3.FunctionAdapter
import app.payment.BaseViewModel
import app.payment.ErrorReporter
import app.payment2.DeviceStatus
import app.paycard.Function1Consumer
import com.quamenix.uqpay.exceptions.CspRegisterBankException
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
         * Returns false for null or empty input even when no name is required; the katakana rule
         * applies only when the account name flag is set.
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
    val registerErrorSubject = jp.b_2<CspRegisterBankException>()
    val isConfirmEnabled = ObservableBoolean(false)
    val isSubmitting = ObservableBoolean(false)

    val navigateSubject = jp.b_2<DepositType>()

    val errorSubject = jp.b_2<DefaultHolder>()
    val finishSubject = jp.b_2<Boolean>()
    val refreshSubject: jp.b_2<DefaultHolder> = jp.b_2()
    val clearSubject: jp.b_2<DefaultHolder> = jp.b_2()
    val bankSubject = jp.b_2<DeviceStatus>()

    var bankCode = ""
    var bankName = ""
    var cspDelegate: CSPAccountBankPayDelegate? = null

    /**
     * With no retries allowed the bank list is treated as empty from the start.
     */
    val isBankListEmpty = ObservableBoolean(paymentCallback.maxRetries <= 0)

    override fun isAllDigits(input: String): Boolean {
        return DigitValidator.isNumeric(input)
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the delegate on clear keeps the cleared view model from holding the delegate.
        cspDelegate = null
    }

    /**
     * Chain order is access token, then customer token, then input information; loading shows on
     * subscribe.
     */
    fun fetchInputInformation() {
        val accessToken = yo.e_2(manager.getAccessTokenObservable(), Function1Consumer(AccessTokenErrorHandler, 12))
        val customerToken = yo.i_2(accessToken, FunctionAdapter(FetchTokenLambda(this), 8))
        val customerTokenLogged = yo.e_2(customerToken, Function1Consumer(FetchInputErrorHandler, 13))
        val inputInfo = yo.i_2(customerTokenLogged, FunctionAdapter(BankInputInfoLambda(this), 9))
            .l(ip.a_2.c)
            .g(lo.a_2.a())
        val withLoading = yo.f_2(inputInfo, Function1Consumer(RefreshOnEventHandler(this), 14))
        val withFinish = yo.d_2(withLoading, DeferredCookieAction(this, 7))
        ep.a_2.b(
            ep.f_2.e(withFinish, InputInformationErrorHandler(this), InputInformationSuccessHandler(this)),
            disposables
        )
    }

    fun getFullKana(): String {
        // The full-width space joins the two kana parts; a null part becomes empty, so both null
        // yields just the separator.
        return "${lastNameKana.b ?: ""}　${firstNameKana.b ?: ""}"
    }

    /**
     * Starts disabled so a missing input information object leaves confirm off.
     */
    fun updateConfirmEnabled() {
        isConfirmEnabled.h(false)
        val info = inputInformation.b ?: return

        // When the service requires none of the four fields, confirm stays disabled.
        if (info.accountNameFlag ||
            info.depositTypeFlag ||
            info.branchCodeFlag ||
            info.accountNumFlag
        ) {
            val valid = isValidKana(info, lastNameKana.b) &&
                    isValidKana(info, firstNameKana.b) &&
                    // A deposit type from SAVINGS through CHECKING must be chosen
                    (!info.depositTypeFlag || depositType.b?.let { it in DepositType.SAVINGS..DepositType.CHECKING } == true) &&
                    isBranchCodeValid(info) &&
                    isAccountNumberValid(info)
            isConfirmEnabled.h(valid)
        } else {
            isConfirmEnabled.h(false)
        }
    }

    /**
     * A required branch code must be exactly 3 digits, e.g. "012" passes and "12" fails.
     */
    fun isBranchCodeValid(info: CSPAccountInstantInputInformationQueryResultDto): Boolean {
        return if (!info.branchCodeFlag) {
            true
        } else {
            val code = branchCode.b ?: ""
            DigitValidator.isNumeric(
                code
            ) && code.length == 3
        }
    }

    /**
     * A required account number must be exactly 7 digits, e.g. "0012345" passes and "012345"
     * fails.
     */
    fun isAccountNumberValid(info: CSPAccountInstantInputInformationQueryResultDto): Boolean {
        return if (!info.accountNumFlag) {
            true
        } else {
            val number = accountNumber.b ?: ""
            DigitValidator.isNumeric(
                number
            ) && number.length == 7
        }
    }
}
