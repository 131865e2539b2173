package app.web

import android.view.View

class WebLoginClickListener(
    private val owner: FeedbackDialogFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Choice 0 (cancel) emits before dismissing, while the other choices dismiss first
        // and then emit.
        when (index) {
            0 -> {
                owner.viewModel.feedbackCancelEvent.accept(Unit)
                owner.dismiss()
            }
            1 -> {
                owner.dismiss()
                owner.viewModel.feedbackSatisfiedEvent.accept(Unit)
            }
            else -> {
                owner.dismiss()
                owner.viewModel.feedbackDissatisfiedEvent.accept(Unit)
            }
        }
    }
}
