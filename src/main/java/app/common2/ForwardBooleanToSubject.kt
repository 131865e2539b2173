/*
 * Boolean callback that passes each value straight to the c method of the view model's
 * booleanSubject.
 */
package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import kotlin.jvm.internal.Lambda

class ForwardBooleanToSubject(private val viewModel: FlutterSingleContainerViewModel) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        viewModel.booleanSubject.c(booleanValue)
    }
}
