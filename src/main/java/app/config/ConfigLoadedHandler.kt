/*
 * Copies a loaded remote config's force-update label and store URL onto the update view model.
 */
package app.config

import app.gate.RemoteConfigBusinessModel

class ConfigLoadedHandler(private val viewModel : UpdateViewModel) : (RemoteConfigBusinessModel) -> Unit {
    override fun invoke(bizModel: RemoteConfigBusinessModel) {
        viewModel.buttonLabel.set(bizModel.forceUpdateText)
        viewModel.playStoreUrl = bizModel.forceUpdatePlaystoreUrl
    }
}
