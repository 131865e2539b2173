/*
 * Returns true only when maintenance mode is on and the running version is below the threshold.
 */
package app.membership

import app.gate.RemoteConfigBusinessModel

internal class PlanVersionFilter(private val useCase: MemberUseCaseImpl) :
    (RemoteConfigBusinessModel) -> Boolean {

    override fun invoke(data: RemoteConfigBusinessModel): Boolean {
        // For example, version 40 with threshold 42 gives true, while 42 gives false.
        return data.isMaintenanceMode &&
                (useCase.appVersion < data.maintenanceDisabledAppVersion)
    }
}
