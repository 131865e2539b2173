package app.gate

import app.login.TypedMapper
import kotlin.jvm.internal.Lambda
import operators.ObservableMap2
import reactive.LinkageRemoteSource

class CheckForceUpdateFlow(private val viewModel: StartupPresenter) :
    Lambda<LinkageRemoteSource<StartupPresenter.State>>(1),
    (StartupPresenter.State) -> LinkageRemoteSource<StartupPresenter.State> {

    /**
     * Only Green triggers a remote config load for the version check; any earlier non-Green result
     * wins and skips the request.
     */
    override operator fun invoke(current: StartupPresenter.State): LinkageRemoteSource<StartupPresenter.State> =
        if (current == StartupPresenter.State.Green) {
            ObservableMap2(
                viewModel.loadRemoteConfig(),
                TypedMapper(VersionStatusMapper(viewModel), 21)
            )
        } else {
            // Non-Green states pass through unchanged
            LinkageRemoteSource.just(current)
        }
}
