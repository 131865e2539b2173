/*
 * Starts HomeActivity through AppComponent with onboarding marked done. It then asks the home
 * navigator to show the location-permission dialog, with a listener that records each callback,
 * and answers the dialog's permission request as granted. The visibility flag is read from
 * GlobalNavViewModel right after the dialog is shown and again after the answer. The one assertion
 * compares the flag before, the callbacks heard and the flag after.
 */
package permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.consent2.GlobalNavViewModel
import app.network.LocationDialogType
import app.started
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import flutter.FlutterEngineHolder
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The location permission dialog: the visibility flag follows it, and a grant in the system prompt is heard as accepted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionFragmentTest {

    @Test
    fun grantInTheSystemPromptIsAcceptedAndTheFlagFollowsTheDialog() {
        val app = RuntimeEnvironment.getApplication()
        FlutterEngineHolder.init(app)
        val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices() } }
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val home = component.started(Robolectric.buildActivity(HomeActivity::class.java), true)
        // Moves the main looper's clock one second ahead and runs what was posted or delayed up to
        // then.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idle()
        val heard = mutableListOf<String>()
        home.navigator.showPermissionDialog(LocationDialogType.LOCATION_STORE_LIST, object : PermissionFragment.PermissionResultListener {
            override fun onAccepted() { heard += "accepted" }
            override fun onDenied() { heard += "denied" }
            override fun onDismiss() { heard += "dismissed" }
        })
        idle()
        val visible = ViewModelProvider(home).get(GlobalNavViewModel::class.java).isPermissionScreenVisible
        val shown = visible.get()

        // The dialog must be the only PermissionFragment in the controller's dialog fragment
        // manager; single() fails if there is none or more than one.
        val dialog = home.navigator.getFragNavController()!!.fragmentManagerForDialog!!.fragments.filterIsInstance<PermissionFragment>().single()
        val asked = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        @Suppress("DEPRECATION")
        dialog.onRequestPermissionsResult(1000, asked, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        idle()
        // Expected: the flag is true while the dialog shows, accepted is heard before dismissed,
        // and the flag is false afterwards. Comparing one list reports all three together when any
        // differ.
        assertEquals(listOf(true, listOf("accepted", "dismissed"), false), listOf(shown, heard, visible.get()))
    }
}
