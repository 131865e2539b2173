package account.devices

import kotlin.Pair

class AccountHashRunnable(
    val mgr: DevicesDataManagerImpl,

    val hashes: Pair<String?, String?>,

    val kind: Int
) : oo.a_2 {

    /**
     * Kind 0 stores the first hash as the login hash; any other kind stores the second as member
     * id.
     */
    override fun run(): Unit {
        when (kind) {
            0 -> mgr.newPreferences.setLoginHash(hashes.first)
            else -> mgr.setMemberId(hashes.second)
        }
    }
}
