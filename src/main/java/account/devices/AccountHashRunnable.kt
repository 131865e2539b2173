/*
 * Rx Action that, for kind 0, stores the pair's first value as login hash; any other kind sets the
 * member id from its second value.
 */
package account.devices

import io.reactivex.rxjava3.functions.Action
import kotlin.Pair

class AccountHashRunnable(
    val mgr: DevicesDataManagerImpl,

    val hashes: Pair<String, String>,

    val kind: Int
) : Action {

    override fun run(): Unit {
        when (kind) {
            0 -> mgr.newPreferences.saveLoginHash(hashes.first)
            else -> mgr.setMemberId(hashes.second)
        }
    }
}
