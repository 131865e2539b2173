package app.web

import android.view.View
import app.common.ConfigHolder

class WebLoginClickListener(
    private val owner: FeedbackDialogFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Choice 0 emits on two subjects before dismissing, while the other choices dismiss first
        // and then emit.
        when (index) {
            0 -> {
                owner.viewModel.subjectE.accept(ConfigHolder)
                owner.viewModel.subjectF.accept(ConfigHolder)
                owner.dismiss()
            }
            1 -> {
                owner.dismiss()
                owner.viewModel.subjectC.accept(ConfigHolder)
            }
            else -> {
                owner.dismiss()
                owner.viewModel.subjectD.accept(ConfigHolder)
            }
        }
    }
}
