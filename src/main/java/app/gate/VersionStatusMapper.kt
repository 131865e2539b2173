package app.gate

import kotlin.jvm.internal.Lambda

/**
 * Maps the remote config to ForceUpdate when this app's version code is strictly below the
 * config's force update version code, Green otherwise.
 */
class VersionStatusMapper(private val viewModel: StartupPresenter) :
    Lambda<StartupPresenter.State>(1), (RemoteConfigBusinessModel) -> StartupPresenter.State {

    override operator fun invoke(model: RemoteConfigBusinessModel): StartupPresenter.State =
        if (viewModel.appVersionCode < model.forceUpdateAppVersionCode) StartupPresenter.State.ForceUpdate
        else StartupPresenter.State.Green
}
