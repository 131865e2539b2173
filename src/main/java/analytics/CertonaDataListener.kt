/*
 * Single-method callback that receives an ApiProvider; CertonaDataHandler and
 * NoOpCertonaDataListener implement it.
 */
package analytics

import tracking.ApiProvider

interface CertonaDataListener {
    fun onCertonaDataCollected(certonaDataCollector: ApiProvider)
}
