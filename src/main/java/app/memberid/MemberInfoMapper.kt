/*
 * Converts an Account's result into a MemberBusinessModel, turning memberId and basketId into
 * strings, copying uqPayInvalidated into changeAccount and passing the merge-notify and MFA prompt
 * flags through unchanged.
 */
package app.memberid

import app.api.Converter
import app.member.MemberBusinessModel
import com.quamenix.data.account.entity.Account

internal class MemberInfoMapper : Converter<MemberBusinessModel, Account> {

    override fun convert(entity: Account): MemberBusinessModel {
        return with(entity) {
            MemberBusinessModel(
                memberId = result.memberId.toString(),
                basketId = result.basketId.toString(),
                changeAccount = result.uqPayInvalidated,
                mergeNotifyFlag = result.mergeNotifyFlag,
                showMfaPhoneNumberPrompt = result.showMfaPhoneNumberPrompt
            )
        }
    }
}
