/*
 * Runs one SDK operation per task on a worker thread, chosen by the integer operation, with
 * argument as its only input. Each branch obtains its API object from CSPApiFactory, sets a single
 * request field from argument, executes it and logs the outcome. None of the branches throws on a
 * failed call. OP_MAIN returns the boolean and raw result wrapped in AccountOtaTokenResult. Every
 * other branch flattens the result into a map of plain values, so callers always receive something
 * and must read the "result" and "statusCode" entries to tell success from failure.
 */
package app.payment

import app.log.Logger
import app.payment.model.AccountOtaTokenResult
import java.util.concurrent.Callable
import jp.cyvotec.sppay.sdk.api.account.CSPAccountDelete
import jp.cyvotec.sppay.sdk.api.account.instant.CSPAccountInstantInputInformationQuery
import jp.cyvotec.sppay.sdk.api.account.token.CSPAccountOTATokenRequest
import jp.cyvotec.sppay.sdk.api.customer.CSPCustomerAccessTokenRegister
import jp.cyvotec.sppay.sdk.factory.CSPApiFactory

/**
 * Runs one CyvotecPitt SDK operation chosen by the operation code. argument is an account method,
 * access token or bank code, depending on the operation.
 */
internal class CyvotecRequestTask(
    @JvmField val argument: String,
    private val operation: Int) : Callable<Any> {

    /**
     * The return type is Any, and its shape depends on operation: an AccountOtaTokenResult for
     * OP_MAIN and a Map<String, Any?> for every other code.
     */
    override fun call(): Any {
        return when(operation) {
            // Ota token request. This will return the one time token result.
            OP_MAIN -> {
                // create api object
                val api = CSPApiFactory.getApi(CSPAccountOTATokenRequest::class.java)
                // OP_TOKEN below sends the same request with the same argument; only the returned
                // shape differs.
                api.dto.accountMethod = argument
                // call api
                val accountResult = api.execute()
                val resultDto = api.resultDto
                // The execute() boolean is kept next to the result object, so the caller decides
                // how to treat a failure.
                AccountOtaTokenResult(accountResult, resultDto)
            }
            // Jaid. This will register the customer access token.
            OP_JAID -> {
                // create api object
                val api = CSPApiFactory.getApi(CSPCustomerAccessTokenRegister::class.java)
                api.dto.setcAccessToken(argument)
                // call api
                val result = api.execute()
                // Success and failure are only logged. Neither branch stops execution, and the map
                // below is built either way.
                if (result) {
                    Logger.setTag("CyvotecPitt")
                    Logger.logVerbose("register customer access token successfully")
                } else {
                    Logger.setTag("CyvotecPitt")
                    Logger.logVerbose("register customer access token failed")
                }
                val cspApiResult = api.resultDto
                // Nullable strings are replaced by "" so those keys never hold null, while result
                // and statusCode are copied exactly as the SDK returns them. These six keys appear
                // in every map this method returns, so a caller can read them without knowing the
                // operation.
                mapOf(
                    "result" to cspApiResult.result,
                    "transactionId" to (cspApiResult.transactionId ?: ""),
                    "statusCode" to cspApiResult.statusCode,
                    "errorMessage" to (cspApiResult.errorMessage ?: ""),
                    "developmentMessage" to (cspApiResult.developmentMessage ?: ""),
                    "moreInfo" to (cspApiResult.moreInfo ?: "")
                )
            }
            // Get Token. This will return a one time token.
            OP_TOKEN -> {
                // create api object
                val api = CSPApiFactory.getApi(CSPAccountOTATokenRequest::class.java)
                api.dto.accountMethod = argument
                // call api
                if (api.execute()) {
                    Logger.setTag("CyvotecPitt")
                    Logger.logVerbose("get one time access token successfully")
                } else {
                    Logger.setTag("CyvotecPitt")
                    Logger.logVerbose("get one time access token failed")
                }
                val cspApiResult = api.resultDto
                // Same shared keys plus token, which becomes "" when the SDK returns none. A
                // caller can therefore get an empty token on failure instead of null.
                mapOf(
                    "token" to (cspApiResult.token ?: ""),
                    "result" to cspApiResult.result,
                    "transactionId" to (cspApiResult.transactionId ?: ""),
                    "statusCode" to cspApiResult.statusCode,
                    "errorMessage" to (cspApiResult.errorMessage ?: ""),
                    "developmentMessage" to (cspApiResult.developmentMessage ?: ""),
                    "moreInfo" to (cspApiResult.moreInfo ?: "")
                )
            }
            // Bank. This will query the bank account registration parameters.
            OP_BANK -> {
                val api = CSPApiFactory.getApi(CSPAccountInstantInputInformationQuery::class.java)
                // Here argument is read as a bank code, not an account method.
                api.dto.bankCode = argument
                if (api.execute()) {
                    Logger.setTag("CyvotecPitt")
                    Logger.logVerbose("get bank account registration parameter successfully")
                }else {
                    Logger.setTag("CyvotecPitt")
                    Logger.logVerbose("get bank account registration parameter failed")
                }
                val cspApiResult = api.resultDto
                // The four flag values are copied unchanged, without null replacement, and sit
                // alongside the shared keys.
                mapOf(
                    "branchCodeFlag" to cspApiResult.branchCodeFlag,
                    "depositTypeFlag" to cspApiResult.depositTypeFlag,
                    "accountNumFlag" to cspApiResult.accountNumFlag,
                    "accountNameFlag" to cspApiResult.accountNameFlag,
                    "result" to cspApiResult.result,
                    "transactionId" to (cspApiResult.transactionId ?: ""),
                    "statusCode" to cspApiResult.statusCode,
                    "errorMessage" to (cspApiResult.errorMessage ?: ""),
                    "developmentMessage" to (cspApiResult.developmentMessage ?: ""),
                    "moreInfo" to (cspApiResult.moreInfo ?: "")
                )
            }
            // Delete. This will delete a payment method.
            else -> {
                // Reached for OP_DELETE and for any code outside 0 to 3. For example, operation 9
                // also deletes the account method given in argument.
                val api = CSPApiFactory.getApi(CSPAccountDelete::class.java)
                api.dto.accountMethod = argument
                if (api.execute()) {
                    Logger.setTag("CyvotecPitt")
                    Logger.logVerbose("delete payment method successfully")
                } else {
                    Logger.setTag("CyvotecPitt")
                    Logger.logVerbose("delete payment method failed")
                }
                val cspApiResult = api.resultDto
                // accountMethod comes from the result object, not from argument, and is "" when
                // the SDK returns none.
                mapOf(
                    "accountMethod" to (cspApiResult.accountMethod ?: ""),
                    "result" to cspApiResult.result,
                    "transactionId" to (cspApiResult.transactionId ?: ""),
                    "statusCode" to cspApiResult.statusCode,
                    "errorMessage" to (cspApiResult.errorMessage ?: ""),
                    "developmentMessage" to (cspApiResult.developmentMessage ?: ""),
                    "moreInfo" to (cspApiResult.moreInfo ?: "")
                )
            }
        }
    }

    /**
     * call() matches 0 to 3 explicitly and sends every other value, including 4, to the delete
     * branch.
     */
    companion object {
        const val OP_DELETE = 4
        const val OP_BANK = 3
        const val OP_TOKEN = 2
        const val OP_JAID = 1
        const val OP_MAIN = 0
    }
}
