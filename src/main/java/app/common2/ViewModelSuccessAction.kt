/*
 * Emits ConfigHolder on the view model's config subject and sets the preferences flag. Only then
 * does it report success with null, so Flutter hears back after both steps.
 */
package app.common2

import app.common.ConfigHolder
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import um.FlutterResult

class ViewModelSuccessAction(private val viewModel: FlutterSingleContainerViewModel, private val result: FlutterResult) : () -> Unit {
    override fun invoke() {
        viewModel.configSubject.onNext(ConfigHolder)
        viewModel.commonPreferencesDataManager.setFlag(true)
        result.success(null)
    }
}
