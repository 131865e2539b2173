package app.membership

import app.common2.ViewStateSource
import app.gate.RemoteConfigBusinessModel
import xo.HiddenObservable
import xo.SingleResult

interface MemberUseCase : ViewStateSource {

    fun fetchMemberId()

    /**
     * Emits whether this app version must show maintenance, based on the next remote config.
     */
    fun shouldMaintainAppVersion(): SingleResult<Boolean>

    fun fetchMaintenanceInfo()

    fun observeMemberId(): HiddenObservable<String>

    fun observeRemoteConfig(): HiddenObservable<RemoteConfigBusinessModel>
}
