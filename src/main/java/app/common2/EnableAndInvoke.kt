/*
 * Callback that first emits true on the view model's membershipStatusSubject and only then runs
 * the wrapped action.
 */
package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import kotlin.jvm.internal.Lambda

class EnableAndInvoke(
    private val viewModel: FlutterSingleContainerViewModel,
    private val action: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.membershipStatusSubject.onNext(true)
        action()
    }
}
