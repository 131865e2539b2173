package app.payment.model

import com.quamenix.data.common.entity.SPABFFResponse
import ng.JsonName

/**
 * Wrapper for a registration response; status is private, so callers read only result.
 */
data class Registration(
    @JsonName("status") private var status: String? = null,
    @JsonName("result") var result: RegistrationResult? = null
) : SPABFFResponse
