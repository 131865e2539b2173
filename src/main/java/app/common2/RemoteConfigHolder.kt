package app.common2

import app.gate.RemoteConfigBusinessModel
import remoteconfig.RemoteConfigStore

class RemoteConfigHolder(
    subscribeOnScheduler: ap.f_2,
    observeOnScheduler: mo.p_2,
    remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
) {
    /**
     * The given store is exposed as-is under remoteConfigData.
     */
    val remoteConfigData = remoteConfigDataManager
}
