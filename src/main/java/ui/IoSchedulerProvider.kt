/*
 * Supplies RxJava's shared I/O scheduler both through Provider.get() and through a static method
 * that needs no provider instance.
 */
package ui

import dagger.internal.Preconditions
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider

/**
 * The holder keeps one provider instance; the scheduler itself comes from Schedulers.io().
 */
class IoSchedulerProvider : Provider<Any> {
    object IoSchedulerHolder {
        val instance = IoSchedulerProvider()
    }

    override fun get(): Any = ioScheduler()

    companion object {
        @JvmStatic
        fun ioScheduler(): Scheduler {
            val scheduler = Schedulers.io()
            // Dagger's check throws NullPointerException on a null scheduler, so callers receive a
            // non-null value.
            Preconditions.checkNotNullFromProvides(scheduler)
            return scheduler
        }
    }
}
