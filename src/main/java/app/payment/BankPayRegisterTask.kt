/*
 * Registers a bank account for payment through the SDK's bank-pay register API, packaged as a
 * Callable so a caller can run it on another thread. call() copies the optional account fields
 * into the SDK request only when they hold text, always sets the remaining fields, then executes
 * the request. A successful execute returns the SDK result object. A failed one is logged and
 * raised as CspRegisterBankException, which carries the error message, error codes and a
 * description of the result.
 */
package app.payment

import app.errors.ErrorCodes
import app.log.Logger
import com.quamenix.uqpay.exceptions.CspRegisterBankException
import java.util.concurrent.Callable
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayRegister
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory

/**
 * accountNumber, branchCode and depositType may be null or empty, and the request then keeps
 * whatever those fields held when bankPayApi.dto was obtained. bankCode, accountName,
 * inputInformation and delegate are copied unchanged.
 */
internal class BankPayRegisterTask(@JvmField val repository: CardRegistrationRepository,
                                   val accountNumber: String?,
                                   val branchCode: String?,
                                   val depositType: String?,
                                   val bankCode: String,
                                   val accountName: String,
                                   val inputInformation: CSPAccountInstantInputInformationQueryResultDto,
                                   val delegate: CSPAccountBankPayDelegate) : Callable<Any> {
    @Throws(CspRegisterBankException::class)
    override fun call(): Any {
        // Create API object
        val bankPayApi = CSPApiFactory.getApi(CSPAccountBankPayRegister::class.java)

        // Set request parameters
        val registerRequestParam = bankPayApi.dto
        // Null and "" are treated alike: accountNumber = "" skips this assignment exactly as null
        // does.
        if (!accountNumber.isNullOrEmpty()) {
            registerRequestParam.accountNum = accountNumber
        }
        if (!branchCode.isNullOrEmpty()) {
            registerRequestParam.branchCode = branchCode
        }
        if (!depositType.isNullOrEmpty()) {
            registerRequestParam.depositType = depositType
        }
        // Fixed codes sent with every registration, whatever the inputs.
        registerRequestParam.accountType = "03"
        registerRequestParam.bankCode = bankCode
        registerRequestParam.accountName = accountName
        registerRequestParam.inputInformationQueryResultDto = inputInformation
        registerRequestParam.delegate = delegate
        registerRequestParam.limitType = "1"

        // Call API
        if (bankPayApi.execute()) {
            // The declared return type is Any, so the caller has to cast this result object
            // itself.
            return bankPayApi.resultDto
        } else {
            val errorDto = bankPayApi.resultDto
            Logger.logVerbose(
                    "CSPAccountBankPayRegister:: " +
                            "error statusCode : ${errorDto.statusCode}, " +
                            "message : ${errorDto.errorMessage}, " +
                            "type = ${errorDto.developmentMessage}")
            val message = errorDto.errorMessage
            // The error codes are parsed from developmentMessage, while errorMessage becomes the
            // exception message; the description is built by
            // CardRegistrationRepository.describeResult from the same result object.
            val codes = ErrorCodes(errorDto.developmentMessage)
            val requestDescription = CardRegistrationRepository.describeResult("CSPAccountBankPayRegister", bankPayApi.resultDto)
            throw CspRegisterBankException(message, codes, requestDescription)
        }
    }

}
