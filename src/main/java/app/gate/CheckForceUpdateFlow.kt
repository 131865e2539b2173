/*
 * Maps a startup state to an observable of the next state. A Green state loads the remote config
 * and lets VersionStatusMapper turn the result into a new state. Any other state is re-emitted
 * unchanged.
 */
package app.gate

import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.core.Observable as LinkageRemoteSource
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap as ObservableMap2

class CheckForceUpdateFlow(private val viewModel: StartupPresenter) :
    Lambda<LinkageRemoteSource<StartupPresenter.State>>(1),
    (StartupPresenter.State) -> LinkageRemoteSource<StartupPresenter.State> {

    override operator fun invoke(current: StartupPresenter.State): LinkageRemoteSource<StartupPresenter.State> =
        if (current == StartupPresenter.State.Green) {
            // Calls loadRemoteConfig on every Green state without first checking viewModel.config,
            // unlike CheckMaintenanceFlow.
            ObservableMap2(
                viewModel.loadRemoteConfig(),
                VersionStatusMapper(viewModel)
            )
        } else {
            // Non-Green states pass through unchanged
            LinkageRemoteSource.just(current)
        }
}
