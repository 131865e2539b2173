package app.payment

import androidx.fragment.app.Fragment
import app.dialog.ProgressHelper
import dagger.android.support.AndroidSupportInjection

/**
 * Fragment base class that holds a ProgressHelper so subclasses can hide progress through one
 * shared call.
 */
open class ProgressFragment : Fragment() {
    val progressHelper = ProgressHelper()

    /**
     * Injects this screen's members; screens call it first in onAttach, before they read them.
     */
    fun inject() {
        AndroidSupportInjection.inject(this)
    }

    fun dismissProgress() {
        // Failures while hiding the progress are ignored
        runCatching {
            // Uses the non-immediate hide, so the progress goes away through the helper's normal
            // path rather than at once.
            progressHelper.setProgressVisible(show = false, immediately = false)
        }
    }
}
