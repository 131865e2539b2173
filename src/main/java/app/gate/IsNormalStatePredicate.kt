/*
 * Predicate that accepts a DevicesDataManager state only when it equals NORMAL; every other state
 * gives false.
 */
package app.gate

import account.devices.DevicesDataManager
import kotlin.jvm.internal.Lambda

object IsNormalStatePredicate : Lambda<Boolean>(1), (DevicesDataManager.State) -> Boolean {
    override operator fun invoke(status: DevicesDataManager.State): Boolean {
        return status == DevicesDataManager.State.NORMAL
    }
}
