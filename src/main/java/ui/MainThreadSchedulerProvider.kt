package ui

import dm.Provider
import lo.SchedulersProvider
import mo.Scheduler

/**
 * Stateless; get() and the static accessor return the same main-thread scheduler.
 */
class MainThreadSchedulerProvider : Provider<Any> {
    object MainThreadSchedulerHolder {
        val instance = MainThreadSchedulerProvider()
    }

    override fun get(): Any = mainThreadScheduler()

    companion object {
        // JvmStatic lets Java callers use it without going through the companion.
        @JvmStatic
        fun mainThreadScheduler(): Scheduler = SchedulersProvider.mainThread()
    }
}
