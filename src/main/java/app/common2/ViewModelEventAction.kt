package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel

/**
 * Pushes Unit to the remote config subject, signalling observers to react.
 */
class ViewModelEventAction(private val viewModel: FlutterSingleContainerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.remoteConfigSubject.onNext(Unit)
    }
}
