package analytics

import tracking.ApiProvider

/**
 *  No op implementation of [CertonaDataListener]
 */
class NoOpCertonaDataListener : CertonaDataListener {
    /**
     * Discards the collected data without reading it.
     */
    override fun onCertonaDataCollected(certonaDataCollector: ApiProvider) {}
}
