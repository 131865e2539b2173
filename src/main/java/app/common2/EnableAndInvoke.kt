package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import cq.Lambda

class EnableAndInvoke(
    private val viewModel: FlutterSingleContainerViewModel,
    private val action: () -> Unit
) : Lambda(0), () -> Unit {
    /**
     * The membership subject is set to true before the action runs.
     */
    override fun invoke() {
        viewModel.membershipStatusSubject.c(true)
        action()
    }
}
