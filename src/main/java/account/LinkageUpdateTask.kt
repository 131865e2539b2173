/*
 * When run as an RxJava Action, writes a linkage result into the shared LinkageLocalStore.
 * isLinked always takes linkageFlag. With preserveUid, the incoming result is copied but keeps the
 * stored uid. Otherwise a new record takes the incoming account fields and keeps the stored
 * ecMemberId, deviceId and payStatus.
 */
package account

import android.util.Log
import com.quamenix.data.account.entity.AccountLinkageResult

class LinkageUpdateTask(private val preserveUid: Boolean, private val state: LinkageLocalStore, private val linkageFlag: Boolean, private val result: AccountLinkageResult?) : io.reactivex.rxjava3.functions.Action {

    override fun run() {
        Log.d("LinkageLocal", "pre likage data : ${preserveUid} : ${state.linkageResult}")

        if (preserveUid) {
            state.isLinked = linkageFlag
            // A null result clears linkageResult to null here, even though the stored uid was
            // meant to survive.
            state.linkageResult = result?.copy(uid = state.linkageResult?.uid)
            Log.d("LinkageLocal", "likage data : ${preserveUid} : ${state.linkageResult}")
        } else {
            state.isLinked = linkageFlag
            // Unlike the other branch, a null result still yields a non-null record, with
            // timestamps of 0L and null account fields.
            state.linkageResult = AccountLinkageResult(
                sub = result?.sub ,
                accountEmail = result?.accountEmail,
                createTimestamp = result?.createTimestamp ?: 0L,
                updateTimestamp = result?.updateTimestamp ?: 0L,
                uid = result?.uid,
                ecMemberId = state.linkageResult?.ecMemberId,
                deviceId = state.linkageResult?.deviceId,
                payStatus = state.linkageResult?.payStatus
            )

            Log.d("LinkageLocal", "likage data : ${preserveUid} : ${state.linkageResult}")
        }
    }
}
