package app.sync

/**
 * Starts the background sync: [workScheduler] queues the sync work when asked.
 */
class SyncCoordinator(val workScheduler: WorkScheduler) {

    /** Queues the sync work. */
    interface WorkScheduler {
        fun schedule()
    }
}
