/*
 * Handles completion of in-app review tasks for NewWebLoginFragment. Index 0 stores the requested
 * ReviewInfo on the fragment. Any other index marks the review as shown by clearing the view
 * model's flag, records the current time through the login use case, and logs an analytics event.
 */
package app.web

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import timber.log.Timber

class TaskCompleteListener(private val owner: NewWebLoginFragment, private val index: Int) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        // Index 0 handles the review info request, any other index the finished review flow
        when (index) {
            0 -> {
                if (task.isSuccessful) {
                    // The cast throws if a successful result is not a ReviewInfo.
                    owner.reviewInfo = task.result as ReviewInfo
                } else {
                    Timber.i("Failed the in-app review's request.")
                }
            }

            else -> {
                val viewModel = owner.viewModel
                viewModel.apply { canShowAppReview = false }

                viewModel.loginUseCase.setLastSyncTime(System.currentTimeMillis())

                owner.firebaseAnalyticsManager.logUaEvent(
                    "app_review",
                    "display_dialog",
                    "promoting_dialog"
                )

                Timber.i("Complete the in-app review's flow.")
            }
        }
    }
}
