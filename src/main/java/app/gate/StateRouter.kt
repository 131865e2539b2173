/*
 * Each launch goes through the application context held by startupHelper rather than an activity.
 * Android needs FLAG_ACTIVITY_NEW_TASK for that, so the two plain-intent branches set it
 * themselves. The Flutter branch relies on whatever flags
 * CountrySwitcherFlutterActivity.createIntent puts on its intent.
 */
package app.gate

import android.content.Intent
import app.bridge.ConsentFlow
import app.bridge.FlutterRoute
import app.flutter.UrlQueryUtils
import app.log.Logger
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity
import com.dorritor.ja.catalogue.view.mobile.forceupdate.ForceUpdateActivity
import com.dorritor.ja.catalogue.view.mobile.maintenance.MaintenanceModeActivity
import kotlin.jvm.internal.Lambda

/**
 * Opens the screen that matches the emitted startup state:
 *
 *   Withdrawn       → withdraw-complete Flutter page, or the withdrawn screen when there is no history
 *   ForceUpdate     → force update screen
 *   MaintenanceMode → maintenance screen
 *
 * Green and null open nothing.
 */
class StateRouter(private val viewModel: StartupPresenter) :
    Lambda<Unit>(1), (StartupPresenter.State?) -> Unit {

    override operator fun invoke(value: StartupPresenter.State?) {
        // Because the when has an else branch, a State value added later still compiles here and
        // opens nothing until a branch is written for it.
        when (value) {
            StartupPresenter.State.Withdrawn -> {
                val startupHelper = viewModel.startupHelper
                Logger.setTag("flutter-android")
                Logger.logDebug("openWithdrawn")
                // The history is joined with commas into one value, so two entries x and y become
                // "x,y". That value is passed as the history query parameter on the
                // withdraw-complete route.
                val history = startupHelper.regionPreferences.getCountryHistory()
                val application = startupHelper.application
                if (history.isNotEmpty()) {
                    val route = FlutterRoute.APP_WITHDRAW_COMPLETE.route
                    val joinedHistory = history.joinToString(",")
                    val url = UrlQueryUtils.appendQueryParameters(route, mapOf("history" to joinedHistory))
                    application.startActivity(
                        CountrySwitcherFlutterActivity.createIntent(application, url, ConsentFlow.WITHDRAW, true)
                    )
                } else {
                    val intent = Intent(application, WithdrawnActivity::class.java)
                    // NEW_TASK with CLEAR_TASK empties the existing task, so the withdrawn screen
                    // becomes its root and Back cannot return to earlier app screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    application.startActivity(intent)
                }
            }
            StartupPresenter.State.ForceUpdate -> {
                val context = viewModel.startupHelper.application
                val intent = Intent(context, ForceUpdateActivity::class.java)
                // Uses the same flags as the withdrawn branch, so the user cannot back out of the
                // force update screen into the app.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
            StartupPresenter.State.MaintenanceMode -> {
                val context = viewModel.startupHelper.application
                val intent = Intent(context, MaintenanceModeActivity::class.java)
                // The cleared task leaves the maintenance screen as the only activity, so Back
                // does not reach the startup screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
            else                                  -> {}
        }
    }
}
