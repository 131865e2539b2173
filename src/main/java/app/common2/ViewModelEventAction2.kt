package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel

/**
 * Ignores the boolean and pushes Unit to the refresh subject to trigger a refresh.
 */
class ViewModelEventAction2(private val viewModel: FlutterSingleContainerViewModel) : (Boolean) -> Unit {
    override fun invoke(i: Boolean) {
        viewModel.refreshSubject.onNext(Unit)
    }
}
