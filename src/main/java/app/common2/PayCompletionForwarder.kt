package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import kotlin.jvm.internal.Lambda
import timber.log.Timber

class PayCompletionForwarder(private val viewModel: FlutterSingleContainerViewModel) :
    Lambda<Unit>(1), (String) -> Unit {
    /**
     * Each value is logged before it is emitted on the payment completion subject.
     */
    override fun invoke(s: String) {
        Timber.d("getPayCompletionStream : $s")
        viewModel.payCompletionSubject.onNext(s)
    }
}
