package account

import com.quamenix.data.account.entity.AccountLinkageResult

/**
 * Mutable holder that starts unlinked with no result.
 */
class LinkageState {
    var isLinked: Boolean = false
    var linkageResult: AccountLinkageResult? = null

}
