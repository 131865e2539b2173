/*
 * Maps a startup state to an observable of the next state and stops startup for maintenance.
 * Non-Green states pass through. For Green, a config already cached on the presenter is judged at
 * once and emitted with just. Otherwise the config is loaded and MaintenanceStateMapper applies
 * the same rule to the result. Both branches must stay in step, because a change to one rule alone
 * would make the outcome depend on whether a config was cached.
 */
package app.gate

import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.core.Observable as LinkageRemoteSource
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap as ObservableMap2

class CheckMaintenanceFlow(
    private val viewModel: StartupPresenter
) : Lambda<LinkageRemoteSource<StartupPresenter.State>>(1),
    (StartupPresenter.State) -> LinkageRemoteSource<StartupPresenter.State> {

    override operator fun invoke(current: StartupPresenter.State): LinkageRemoteSource<StartupPresenter.State> {
        return if (current != StartupPresenter.State.Green) {
            // Non-Green states pass through unchanged
            LinkageRemoteSource.just(current)
        } else {
            // Green: maintenance check
            val cfg = viewModel.config
            if (cfg != null) {
                // Cached config: apply the same rule without reloading it.
                val nextState = if (cfg.isMaintenanceMode &&
                    viewModel.appVersionCode < cfg.maintenanceDisabledAppVersion
                ) {
                    // Maintenance blocks only versions strictly below
                    // maintenanceDisabledAppVersion. With a threshold of 120, version 119 lands
                    // here, while 120 or higher gets Green.
                    StartupPresenter.State.MaintenanceMode
                } else {
                    StartupPresenter.State.Green
                }
                LinkageRemoteSource.just(nextState)
            } else {
                // Fresh: load remote config, compute via MaintenanceStateMapper
                ObservableMap2(
                    viewModel.loadRemoteConfig(),
                    MaintenanceStateMapper(viewModel)
                )
            }
        }
    }
}
