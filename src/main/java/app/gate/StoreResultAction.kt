/*
 * On a successful remote config load, caches the config on the presenter, where
 * CheckMaintenanceFlow reads it, and clears the started flag.
 */
package app.gate

import kotlin.jvm.internal.Lambda

class StoreResultAction(private val viewModel: StartupPresenter) :
    Lambda<Unit>(1), (RemoteConfigBusinessModel) -> Unit {
    override operator fun invoke(remoteConfig: RemoteConfigBusinessModel) {
        viewModel.config = remoteConfig
        viewModel.started = false
    }
}
