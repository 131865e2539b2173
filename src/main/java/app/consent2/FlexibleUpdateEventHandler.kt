/*
 * Turns a pair of update flags into a flexible update model, built from the view model's update
 * manager and the held update info, and pushes it onto the view model's state subject.
 */
package app.consent2

import app.update.FlexibleUpdateModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel
import kotlin.jvm.internal.Lambda

class FlexibleUpdateEventHandler(val viewModel: FlexibleUpdateViewModel,val updateCallback: AppUpdateInfo
) : Lambda<Unit>(1), Function1<Pair<Boolean, Boolean>, Unit> {

    override operator fun invoke(t: Pair<Boolean, Boolean>) {
        val (needsUpdate, showUpdate) = t
        when {
            // Only the pair (true, true) emits; every other pair is dropped without effect.
            needsUpdate -> {
                if (showUpdate) {
                    viewModel.
                    stateSubject.
                    onNext(FlexibleUpdateModel(viewModel.appUpdateManager, updateCallback))
                }
            }
        }
    }

}
