/*
 * Keeps linkage state in two mutable fields; updateLinkage passes this same instance to the task
 * it wraps, which runs again on each subscription.
 */
package account

import com.quamenix.data.account.entity.AccountLinkageResult
import io.reactivex.rxjava3.core.Completable

class LinkageLocalStore {
    var isLinked: Boolean = false
    var linkageResult: AccountLinkageResult? = null

    /** Applies a linkage update when subscribed (LinkageUpdateTask). */
    fun updateLinkage(preserveUid: Boolean, linkageFlag: Boolean, result: AccountLinkageResult?): Completable =
        Completable.fromAction(LinkageUpdateTask(preserveUid, this, linkageFlag, result))
}
