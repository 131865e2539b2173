package app.payment.model

import com.quamenix.data.common.entity.SPABFFResponse
import ng.JsonName

/**
 * Response wrapper for the bank list; status is private, and the banks are read through result.
 */
data class Banks(
    @JsonName("status") private var status: String? = null,
    @JsonName("result") var result: BankResult? = null
) : SPABFFResponse
