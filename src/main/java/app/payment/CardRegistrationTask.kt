/*
 * Runs one synchronous credit card registration through the CSP SDK on whichever thread invokes
 * call(). It fills the SDK's request DTO from the constructor fields and executes it. On success
 * it wraps the result's account number, limit type and account method in a
 * CreditCardRegistrationResult; on failure it logs the status and throws CspRegisterCardException.
 */
package app.payment

import app.errors.ErrorCodes
import app.log.Logger
import app.payment.model.CreditCardRegistrationResult
import com.quamenix.uqpay.exceptions.CspRegisterCardException
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditRegister
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory
import java.util.concurrent.Callable

/** Registers a credit card through the CSP SDK and returns the registered account. */
class CardRegistrationTask(
    private val owner: CardRegistrationRepository,
    private val cardNumber: String,
    private val expirationDate: String,
    private val cvv: String,
    private val cardholderName: String,
    private val delegate: CSPAccountCreditDelegate
) : Callable<Any> {

    override fun call(): Any {
        val api: CSPAccountCreditRegister =
            CSPApiFactory.getApi(CSPAccountCreditRegister::class.java)
        // This DTO belongs to this api instance, so every field must be set on it before execute()
        // runs.
        val apiParam = api.dto
        apiParam.accountType = "01"
        apiParam.accountNum = cardNumber
        apiParam.expiryDate = expirationDate
        apiParam.cvv = cvv
        apiParam.optionalData1 = cardholderName
        apiParam.optionalData2 = expirationDate
        apiParam.isThreeDSecure = true
        apiParam.delegate = delegate
        apiParam.limitType = "1"

        // execute() returns only a success flag; both branches read the details from
        // api.resultDto.
        val success = api.execute()

        if (success) {
            val accountNum =
                api.resultDto.accountNum
            val limitType =
                api.resultDto.limitType
            val accountMethod =
                api.resultDto.accountMethod
            return CreditCardRegistrationResult(accountNum, limitType, accountMethod)
        } else {
            Logger.logVerbose("CSPAccountCreditRegister:: error statusCode : ${api.resultDto.statusCode}, message : ${api.resultDto.errorMessage}, type = ${api.resultDto.developmentMessage}")
            // Carries the error message, the development message wrapped in ErrorCodes, and the
            // full status text from describeResult to the caller.
            throw CspRegisterCardException(
                api.resultDto.errorMessage,
                ErrorCodes(
                    api.resultDto.developmentMessage
                ),
                CardRegistrationRepository.describeResult("CSPAccountCreditRegister",
                    api.resultDto)
            )
        }
    }
}
