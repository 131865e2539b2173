/*
 * Runs one of two SDK calls on a worker thread, chosen by mode, with argument as the only input.
 * Mode 0 queries the instant-account input information for a bank code. It returns the SDK result
 * on success and throws CspRegisterBankException on failure. Any other mode registers argument as
 * a customer access token. That path never throws on a failed call: it reports the failure through
 * repository.errorSubject and returns the status and result together in CspApiJaid.
 */
package app.payment

import app.errors.ErrorCodes
import app.log.Logger
import app.payment.model.CspApiJaid
import com.quamenix.uqpay.exceptions.CspRegisterBankException
import java.util.concurrent.Callable
import jp.cyvotec.sppay.sdk.api.account.instant.CSPAccountInstantInputInformationQuery
import jp.cyvotec.sppay.sdk.api.customer.CSPCustomerAccessTokenRegister
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory

/**
 * mode is checked only against 0, so 1, 2 or any other value all take the access-token branch.
 */
internal class CspCallTask(
    @JvmField val argument: String,
    @JvmField val repository: CardRegistrationRepository,
    private val mode: Int) : Callable<Any> {

    @Throws(CspRegisterBankException::class)
    override fun call(): Any {
        return when (mode) {
            // Here argument is read as a bank code.
            0 -> {
                // Create API object
                val api = CSPApiFactory.getApi(CSPAccountInstantInputInformationQuery::class.java)

                // Set request parameters
                api.dto.bankCode = argument

                // Call API
                if (api.execute()) {
                    // On success the SDK result object itself is returned, typed as Any.
                    api.resultDto
                } else {
                    val errorDto = api.resultDto
                    Logger.logVerbose(
                            "CSPAccountInstantInputInformationQuery:: " +
                                    "error statusCode : ${errorDto.statusCode}, " +
                                    "message : ${errorDto.errorMessage}, " +
                                    "type = ${errorDto.developmentMessage}")
                    val message = errorDto.errorMessage
                    // As in BankPayRegisterTask, the codes come from developmentMessage and the
                    // exception message from errorMessage.
                    val codes = ErrorCodes(errorDto.developmentMessage)
                    val requestDescription = CardRegistrationRepository.describeResult("CSPAccountInstantInputInformationQuery", api.resultDto)
                    throw CspRegisterBankException(message, codes, requestDescription)
                }
            }
            else -> {
                // Here argument is read as a customer access token.
                val api = CSPApiFactory.getApi(CSPCustomerAccessTokenRegister::class.java)
                api.dto.setcAccessToken(argument)
                // A failed registration does not throw. An Exception whose message is the
                // describeResult text is pushed to repository.errorSubject, and execution
                // continues, so the caller must check statusResult.
                val registrationResult = api.execute().also {
                    if (!it) {
                        val errorMessage = CardRegistrationRepository.describeResult("CSPCustomerAccessTokenRegister", api.resultDto)
                        repository.errorSubject.onNext(Exception(errorMessage))
                    }
                }
                // Built on success and on failure, with statusResult holding the boolean from
                // execute().
                CspApiJaid(statusResult = registrationResult, data = api.resultDto)
            }
        }
    }

}
