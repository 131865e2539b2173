/*
 * Reduces a migration-eligibility response to its status. It falls back to DISABLE when either the
 * result or its eligibilityStatus is null.
 */
package payment

import com.quamenix.data.common.entity.SPAResponseT
import app.payment.model.MigrationEligibilityStatus
import app.payment.model.MigrationEligibleResult
import kotlin.jvm.internal.Lambda

object ResponseStatusMapper : Lambda<MigrationEligibilityStatus>(1),
        (SPAResponseT<MigrationEligibleResult>) -> MigrationEligibilityStatus {
    override fun invoke(response: SPAResponseT<MigrationEligibleResult>): MigrationEligibilityStatus =
            response.result?.eligibilityStatus ?: MigrationEligibilityStatus.DISABLE
}
