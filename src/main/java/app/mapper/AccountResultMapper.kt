/*
 * Converts an untyped entity into a payment model, and the constructor's type picks the shape.
 * Type 0 expects a Pair whose second item is an AccountLinkageResult; any other value expects an
 * Account.
 */
package app.mapper

import account.model.PaymentAccountSettingModel
import account.model.PaymentMemberModel
import app.api.Converter
import com.quamenix.data.account.entity.Account
import com.quamenix.data.account.entity.AccountLinkageResult

class AccountResultMapper constructor(val type:Int) : Converter<Any, Any> {

    override fun convert(entity: Any): Any {
        return when(type){
            // type 0 maps an account linkage result pair, any other type maps an account
            0->{
                // A mismatched entity throws ClassCastException here.
                val pair = entity as Pair<*, *>
                // A null second item gives an empty deviceId and a null payStatus. The first item
                // is never read.
                PaymentAccountSettingModel(
                    (pair.second as AccountLinkageResult?)?.deviceId ?: "",
                    (pair.second as AccountLinkageResult?)?.payStatus
                )
            }
            else->{
                val account = entity as Account
                // Both ids are turned into text by string templates.
                PaymentMemberModel(
                    "${account.result.memberId}",
                    "${account.result.basketId}"
                )
            }
        }

    }
}
