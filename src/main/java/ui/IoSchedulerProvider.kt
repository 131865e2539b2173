package ui

import ap.IoScheduler
import dm.Provider
import ip.DefaultSchedulers
import uc.NullChecks

/**
 * The holder keeps one provider instance; the scheduler itself comes from DefaultSchedulers.IO.
 */
class IoSchedulerProvider : Provider<Any> {
    object IoSchedulerHolder {
        val instance = IoSchedulerProvider()
    }

    override fun get(): Any = ioScheduler()

    companion object {
        @JvmStatic
        fun ioScheduler(): IoScheduler {
            val scheduler = DefaultSchedulers.IO
            // Fails at provision time instead of passing a null scheduler on.
            NullChecks.checkProvided(scheduler)
            return scheduler
        }
    }
}
