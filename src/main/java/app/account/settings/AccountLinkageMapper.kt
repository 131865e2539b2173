/*
 * Turns a linkage flag paired with an optional linkage result into the account setting business
 * model. Missing text fields become empty strings, while pay status and uid stay null.
 */
package app.account.settings

import app.api.Converter
import com.quamenix.data.account.entity.AccountLinkageResult
import app.account2.AccountSettingBusinessModel

class AccountLinkageMapper : Converter<AccountSettingBusinessModel, Pair<Boolean, AccountLinkageResult?>> {
    override fun convert(t: Pair<Boolean, AccountLinkageResult?>): AccountSettingBusinessModel {
        val hasLinkage = t.first
        val linkage = t.second

        // With a null result, every string field is empty but hasLinkage still comes from the
        // flag.
        return AccountSettingBusinessModel(
            ecMemberId = linkage?.ecMemberId ?: "",
            email = linkage?.accountEmail ?: "",
            sub = linkage?.sub ?: "",
            deviceId = linkage?.deviceId ?: "",
            payStatus = linkage?.payStatus,
            uid = linkage?.uid,
            hasLinkage = hasLinkage
        )
    }
}
