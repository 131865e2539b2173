/*
 * Copies the success flag and the status and message fields of an SDK result DTO into read-only
 * properties, and logs the failure details once, at construction, when the call failed.
 */
package app.payment.model

import app.log.Logger
import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase

open class ApiResultBase (isSuccess: Boolean, resultDto: CSPResultDtoBase) {
    val isError: Boolean
    val statusCode: Int?
    val developmentMessage: String?
    val errorMessage: String?
    val moreInfo: String?

    init {
        // isError is just the inverse of the flag the caller passes; the DTO is not consulted for
        // it.
        isError = !isSuccess
        statusCode = resultDto.statusCode
        developmentMessage = resultDto.developmentMessage
        errorMessage = resultDto.errorMessage
        moreInfo = resultDto.moreInfo
        if (isError) {
            Logger.logInfo("CYVOTEC Api Error, statusCode = $statusCode, developmentMessage = $developmentMessage, errorMessage = $errorMessage")
        }
    }
}
