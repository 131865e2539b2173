package app.web

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dialog.showIfNotExist

/**
 * Shows the post-purchase feedback dialog as a child of the given fragment (the dialog shares
 * the fragment's NewWebLoginViewModel, which receives its answers). Nothing is shown without an
 * activity.
 */
class InAppReviewHelper(private val fragment: Fragment) {

    fun showInAppReviewDialog(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        val dialogFragment = FeedbackDialogFragment()
        dialogFragment.isCancelable = false
        dialogFragment.showIfNotExist(fragment.childFragmentManager, "feedback_dialog")
    }
}
