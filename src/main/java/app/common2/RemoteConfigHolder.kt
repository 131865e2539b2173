/*
 * Holds a RemoteConfigStore and exposes it as remoteConfigData. The two schedulers are taken as
 * constructor parameters but not kept.
 */
package app.common2

import app.gate.RemoteConfigBusinessModel
import remoteconfig.RemoteConfigStore

class RemoteConfigHolder(
    subscribeOnScheduler: io.reactivex.rxjava3.core.Scheduler,
    observeOnScheduler: io.reactivex.rxjava3.core.Scheduler,
    remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
) {
    val remoteConfigData = remoteConfigDataManager
}
