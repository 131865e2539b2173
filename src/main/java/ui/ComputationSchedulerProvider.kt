/*
 * Hands out RxJava's shared computation scheduler through a Provider, and the nested holder object
 * keeps one provider instance.
 */
package ui

import dagger.internal.Preconditions
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider

class ComputationSchedulerProvider : Provider<Any> {

    object ComputationSchedulerHolder {
        val instance =
            ComputationSchedulerProvider()
    }

    override fun get(): Any {
        val scheduler = Schedulers.computation()
        // Dagger's check throws if the scheduler is null.
        Preconditions.checkNotNullFromProvides(scheduler)
        return scheduler
    }
}
