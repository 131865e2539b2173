/*
 * Copies the maintenance text and link from a remote config into the view model, and marks each as
 * valid only when it is non-empty.
 */
package app.membership

import app.gate.RemoteConfigBusinessModel

class MemberInfoHandler(private val viewModel: MemberViewModel) :
    (RemoteConfigBusinessModel) -> Unit {

    override fun invoke(data: RemoteConfigBusinessModel) {
        viewModel.primaryValue.set(data.maintenanceText)
        val url = data.maintenanceUrl
        viewModel.secondaryValue.set(url)
        viewModel.primaryValid.set(data.maintenanceText.isNotEmpty())
        // An empty URL gives secondaryValid false even when the text is present.
        viewModel.secondaryValid.set(url.isNotEmpty())
    }
}
