package ui

import dm.Provider
import ip.DefaultSchedulers
import uc.NullChecks

/**
 * Stateless provider; the holder object gives one shared instance to reuse.
 */
class ComputationSchedulerProvider : Provider<Any> {

    object ComputationSchedulerHolder {
        val instance =
            ComputationSchedulerProvider()
    }

    override fun get(): Any {
        val scheduler = DefaultSchedulers.COMPUTATION
        // Fails at provision time if the computation scheduler is absent, instead of handing null
        // to consumers.
        NullChecks.checkProvided(scheduler)
        return scheduler
    }
}
