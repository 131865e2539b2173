/*
 * Defines the member screen's use case, where each fetch call delivers its result later through
 * the matching observe stream.
 */
package app.membership

import app.common2.ViewStateSource
import app.gate.RemoteConfigBusinessModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface MemberUseCase : ViewStateSource {

    fun fetchMemberId()

    fun shouldMaintainAppVersion(): Single<Boolean>

    fun fetchMaintenanceInfo()

    fun observeMemberId(): Observable<String>

    fun observeRemoteConfig(): Observable<RemoteConfigBusinessModel>
}
