package app.payment.model

import jp.cyvotec.sppay.sdk.dto.CSPResultDtoBase

/**
 * Outcome of registering the customer access token with the CSP SDK: whether execute succeeded,
 * and the SDK result in both cases.
 */
data class CspApiJaid(
    val statusResult: Boolean,
    val data: CSPResultDtoBase?
)
