/*
 * Wraps the outcome of an account OTA token request for callers.
 */
package app.payment.model

import jp.cyvotec.sppay.sdk.dto.account.token.CSPAccountOTATokenRequestResultDto

class AccountOtaTokenResult (isSuccess: Boolean, resultDto: CSPAccountOTATokenRequestResultDto): ApiResultBase(isSuccess, resultDto) {
    /**
     * A missing token becomes an empty string, never null.
     */
    val token = resultDto.token ?: ""
}
