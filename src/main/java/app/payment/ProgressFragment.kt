package app.payment

import androidx.fragment.app.Fragment
import app.dialog.ProgressHelper

/**
 * Fragment base class that holds a ProgressHelper so subclasses can hide progress through one
 * shared call.
 */
open class ProgressFragment : Fragment() {
    val progressHelper = ProgressHelper()

    fun dismissProgress() {
        // Failures while hiding the progress are ignored
        runCatching {
            // Uses the non-immediate hide, so the progress goes away through the helper's normal
            // path rather than at once.
            progressHelper.setProgressVisible(show = false, immediately = false)
        }
    }
}
