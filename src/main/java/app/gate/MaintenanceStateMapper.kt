package app.gate

import kotlin.jvm.internal.Lambda

/**
 * Maps the remote config to a startup state:
 * MaintenanceMode when maintenance is on and this app's version code is below
 * the config's version, Green otherwise.
 */
class MaintenanceStateMapper(private val viewModel: StartupPresenter) :
    Lambda<StartupPresenter.State>(1), (RemoteConfigBusinessModel) -> StartupPresenter.State {

    /**
     * Green unless maintenance is on and the app's version code is strictly below the config's
     * version.
     */
    override operator fun invoke(model: RemoteConfigBusinessModel): StartupPresenter.State {
        if (!model.isMaintenanceMode) {
            return StartupPresenter.State.Green
        }
        // Equal counts as exempt: with maintenanceDisabledAppVersion 120, code 120 is Green and
        // 119 is MaintenanceMode.
        if (viewModel.appVersionCode >= model.maintenanceDisabledAppVersion) {
            return StartupPresenter.State.Green
        }
        return StartupPresenter.State.MaintenanceMode
    }
}
