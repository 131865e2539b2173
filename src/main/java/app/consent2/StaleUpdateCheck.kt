/*
 * Returns false when the given days are below the config's stalenessDaysForFlexibleUpdate.
 * Otherwise it returns true only if the stored time is at least seven days old and the mode is
 * NORMAL. For example, 10 days against a config of 5, with an eight-day-old stored time and NORMAL
 * mode, gives true.
 */
package app.consent2

import app.account4.DisplayMode
import app.gate.RemoteConfigBusinessModel
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

class StaleUpdateCheck(val stalenessDays: Int, val repository: FlexibleUpdateRepository) : Lambda<Boolean>(1),
    Function1<Triple<RemoteConfigBusinessModel, Long, DisplayMode>, Boolean> {

    override operator fun invoke(t: Triple<RemoteConfigBusinessModel, Long, DisplayMode>): Boolean {
        val tMinusLastUpdateCheckTime = t.first.stalenessDaysForFlexibleUpdate
        return if (stalenessDays < tMinusLastUpdateCheckTime) {
            false
        } else {
            System.currentTimeMillis() - t.second >= TimeUnit.DAYS.toMillis((7).toLong()) &&
                t.third == DisplayMode.NORMAL
        }
    }
}
