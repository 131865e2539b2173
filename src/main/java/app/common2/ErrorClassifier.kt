/*
 * Turns a Throwable into a Failure.FailureType. API exceptions are looked up by error code and
 * then by message id, and SPA exceptions by their code alone. A missing network becomes OFFLINE,
 * and anything unmatched falls back to the caller's default.
 */
@file:JvmName("ErrorClassifier")

package app.common2

import app.log.Logger
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.dorritor.ja.catalogue.screen.common.NetworkNotAvailableException

/**
 * Each entry returns a type only when the message id equals its listed string exactly. Otherwise
 * it returns null, which mapException turns into the default. Both 404 ids give SCAN.
 */
@JvmField
val apiErrorMappers: Map<Int, (String) -> Failure.FailureType?> = mapOf(
    401 to { messageId -> if (messageId == "#C-0002-0401") Failure.FailureType.EC_TOKEN_EXPIRED else null },
    404 to { messageId ->
        when (messageId) {
            "#C-0002-0404" -> Failure.FailureType.SCAN
            "#C-0000-0404" -> Failure.FailureType.SCAN
            else -> null
        }
    },
    422 to { messageId -> if (messageId == "#C-0001-0422") Failure.FailureType.BASKET_EXCEED_LIMIT else null },
    429 to { messageId -> if (messageId == "#C-0000-0429") Failure.FailureType.ACCESS_RESTRICTION else null }
)

/**
 * Keyed by SpaException.errorCode, not its HTTP status. Both 465 and 665 give BASKET_EXCEED_LIMIT.
 */
@JvmField
val spaErrorMappers: Map<Int, Failure.FailureType> = mapOf(
    200 to Failure.FailureType.EC_TOKEN_EXPIRED,
    429 to Failure.FailureType.ACCESS_RESTRICTION,
    465 to Failure.FailureType.BASKET_EXCEED_LIMIT,
    665 to Failure.FailureType.BASKET_EXCEED_LIMIT,
    113 to Failure.FailureType.DUPLICATE_SUBMISSION_ERROR
)

fun Throwable.mapException(defValue: Failure.FailureType): Failure.FailureType {
    return when (this) {
        is ApiException -> {
            Logger.logger.logVerbose("ApiException code = ${this.errorCode}, id = ${this.errorMessage}")
            // A null message is passed as an empty string, so no entry matches. For example, code
            // 401 with no message yields defValue.
            apiErrorMappers[this.errorCode]?.invoke(this.errorMessage.orEmpty()) ?: defValue
        }
        is SpaException -> {
            val statusCode = this.errorHttpStatus
            val code = this.errorCode
            Logger.logger.logVerbose("SpaException statusCode = $statusCode code = $code ")
            // The status code is only logged. A null code, or one absent from the map, yields
            // defValue.
            code?.let { spaErrorMappers[it] } ?: defValue
        }
        is NetworkNotAvailableException -> Failure.FailureType.OFFLINE
        else -> defValue
    }
}
