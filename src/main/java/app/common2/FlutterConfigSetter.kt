/*
 * Stores each received remote config on the view model's remoteConfig property, replacing any
 * earlier value, so later reads see the newest config.
 */
package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel

class FlutterConfigSetter(private val viewModel: FlutterSingleContainerViewModel) : (FlutterRemoteConfigBusinessModel) -> Unit {
    override fun invoke(it: FlutterRemoteConfigBusinessModel) {
        viewModel.remoteConfig = it
    }
}
