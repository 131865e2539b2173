/*
 * Discards any DevicesDataManager state it is given and returns Unit, keeping only the fact that a
 * state arrived.
 */
package app.gate

import account.devices.DevicesDataManager
import kotlin.jvm.internal.Lambda

object EmptyResultMapper : Lambda<Unit>(1), (DevicesDataManager.State) -> Unit {
    override operator fun invoke(status: DevicesDataManager.State): Unit {
        return Unit
    }
}
