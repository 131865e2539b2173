package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import kotlin.jvm.internal.Lambda

class PayCompletionForwarder(private val viewModel: FlutterSingleContainerViewModel) :
    Lambda<Unit>(1), (String) -> Unit {
    /**
     * Each value is logged before it is emitted on the payment completion subject.
     */
    override fun invoke(s: String) {
        bu.a_2.a.a(a0.c_2.m("getPayCompletionStream : ", s))
        viewModel.payCompletionSubject.c(s)
    }
}
