package app.gate

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.common.NetworkMonitor
import app.uri.AppComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The startup gate as App's component builds it: remote config (stand-in) -> RemoteConfigReader ->
 * RemoteConfigRepository -> RemoteConfigMapper -> StartupPresenter's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupGateTest {

    @After
    fun clearRemote() {
        FirebaseRemoteConfig.remoteValues.clear()
    }

    private fun startState(appVersionCode: Int, optedOut: Boolean = false): StartupPresenter.State {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        val presenter = StartupPresenter(
            AppDependencies(app, component.regionPreferencesProvider.get()),
            component.remoteConfigStoreProvider.get(),
            appVersionCode,
            Schedulers.trampoline(),
            Schedulers.trampoline(),
            NetworkMonitor(app)
        )
        val observer = presenter.startState(optedOut).test()
        shadowOf(Looper.getMainLooper()).idle()
        return observer.values().single()
    }

    @Test
    fun remoteForceUpdateVersionAboveThisAppGivesForceUpdate() {
        FirebaseRemoteConfig.remoteValues["forceupdate_app_version"] = 120L
        assertEquals(StartupPresenter.State.ForceUpdate, startState(119))
        assertEquals(StartupPresenter.State.Green, startState(120))
    }

    @Test
    fun maintenanceExemptsVersionsFromTheDisabledVersionOn() {
        FirebaseRemoteConfig.remoteValues["maintenance_enabled"] = true
        FirebaseRemoteConfig.remoteValues["maintenance_disabled_app_version"] = 121L
        assertEquals(StartupPresenter.State.MaintenanceMode, startState(120))
        assertEquals(StartupPresenter.State.Green, startState(121))
    }

    @Test
    fun optedOutUserIsWithdrawnBeforeAnyVersionCheck() {
        FirebaseRemoteConfig.remoteValues["forceupdate_app_version"] = 500L
        assertEquals(StartupPresenter.State.Withdrawn, startState(1, optedOut = true))
    }
}
