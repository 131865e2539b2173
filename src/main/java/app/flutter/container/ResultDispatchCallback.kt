/*
 * Routes activity results and Play task completions back into the container fragment, choosing the
 * branch by kind. For activity results, kind 0 forwards a loading flag, kind 1 handles login, and
 * other kinds refresh orders. For tasks, kind 0 stores the ReviewInfo from the review request, and
 * any other kind records that the review flow finished.
 */
package app.flutter.container

import app.bridge.NativeEvent
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import analytics.AnalyticsTracker2
import app.log.Logger
import io.reactivex.rxjava3.kotlin.addTo

class ResultDispatchCallback(
    private val owner: FlutterContainerFragment,
    private val kind: Int,
) : OnCompleteListener<Any?>, ActivityResultCallback<Any?> {
    override fun onActivityResult(output: Any?) {
        when (kind) {
            0 -> {
                // The result must be a Boolean. It is published to loadingSubject unchanged.
                val value = output as Boolean
                owner.singleContainerViewModel.loadingSubject.onNext(value)
                return
            }
            1 -> {
                val result = output as ActivityResult
                // On success the membership is refreshed and Dart is told; any other result code
                // marks the membership status false.
                if (result.resultCode == Activity.RESULT_OK) {
                    owner.singleContainerViewModel.membershipUseCase.refreshAccount(false)
                    owner.singleContainerViewModel.sendEngineMessage(owner.engineBindings, NativeEvent.LOGIN_SUCCESS)
                    return
                }
                owner.singleContainerViewModel.membershipStatusSubject.onNext(false)
                return
            }
            else -> {
                val result = output as ActivityResult
                // The refresh happens only when both conditions hold. Clearing pendingTitle
                // afterwards means a later RESULT_OK does nothing until the field is set again.
                if (result.resultCode == Activity.RESULT_OK && owner.pendingTitle != null) {
                    owner.singleContainerViewModel.orderStatusUseCase.refreshAccount()
                    owner.pendingTitle = null
                    return
                }
                return
            }
        }
    }

    /**
     * Any kind other than 0 falls through to the else branch.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                if (task.isSuccessful) {
                    val result = task.result
                    // The stored ReviewInfo is what the owner keeps for launching the review flow.
                    // On failure the field is left as it was.
                    owner.reviewInfo = result as ReviewInfo
                    return
                }
                Logger.logger.logError("Failed the in-app review's request.")
                return
            }
            else -> {
                // This branch runs whether the task succeeded or failed.
                val viewModel = owner.singleContainerViewModel
                val currentTimeMillis = System.currentTimeMillis()
                val commonPreferencesDataManager = viewModel.commonPreferencesDataManager
                // The current time in milliseconds is saved as the preference timestamp.
                val completable = commonPreferencesDataManager.setTimestamp(currentTimeMillis)
                // Adding the subscription to the view model's disposables ties its lifetime to
                // theirs.
                completable.subscribe().addTo(viewModel.disposables)
                owner.firebaseAnalyticsManager.logUaEvent(
                    "app_review",
                    "display_dialog",
                    "promoting_dialog"
                )
                Logger.logger.logWarning("Complete the in-app review's flow.")
                return
            }
        }
    }
}
