/*
 * Checks when FlexibleUpdateViewModel offers a flexible update, using FakeAppUpdateManager
 * together with the app's FlexibleUpdateRepository and StartupPresenter, all built over one
 * AppComponent's storage. Each test sets remote config values in
 * FirebaseRemoteConfig.remoteValues, and these are cleared afterwards. An offer is a value on
 * stateSubject after onResume and idling. assertNoOffer sets up an available update at version 2
 * that is 8 days stale and expects no offer. The download test accepts, downloads and installs
 * through the fake manager.
 */
package com.dorritor.ja.catalogue.screen.home

import app.uri.FakeDevices
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.common.NetworkMonitor
import app.consent2.FlexibleUpdateRepository
import app.gate.AppDependencies
import app.gate.StartupPresenter
import app.uri.AppComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import app.account4.DisplayMode
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlexibleUpdateViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val play = FakeAppUpdateManager(app)
    private val component = AppComponent(app)

    /** The app's own flexible update source: remote config staleness, last check time, display mode. */
    private val source = FlexibleUpdateRepository(
        Schedulers.trampoline(), Schedulers.trampoline(), NetworkMonitor(app),
        component.remoteConfigStoreProvider.get(), component.commonPreferencesDataManagerProvider.get()
    )

    private val devices = FakeDevices()

    /** The app's start use case: the prompt waits while the gate is not Green. */
    private val startup = StartupPresenter(
        AppDependencies(app, component.regionPreferencesProvider.get()),
        component.remoteConfigStoreProvider.get(), 1,
        component.accountPreferencesProvider.get(), component.commonPreferencesProvider.get(), devices,
        Schedulers.trampoline(), Schedulers.trampoline(), NetworkMonitor(app)
    )

    /** The app was last launched normally (the prompt never shows on the first, DEFAULT launch). */
    @Before
    fun launchedBefore() {
        component.commonPreferencesProvider.get().displayMode = DisplayMode.NORMAL
    }

    @After
    fun clearRemote() {
        // remoteValues is shared static state, so values set by one test would otherwise carry
        // over into the next.
        FirebaseRemoteConfig.remoteValues.clear()
    }

    /**
     * Its registry is never moved through states; the view model's lifecycle methods are called
     * directly with this owner.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry(this)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun assertNoOffer() {
        // A new view model is made for each check, and the test() observer subscribes before
        // onResume so that any offer emitted on resume is seen.
        val viewModel = FlexibleUpdateViewModel(play, source, startup)
        val offered = viewModel.stateSubject.test()
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        // With no remote threshold set, 8 days of staleness does lead to an offer, as the download
        // test shows, so a missing offer comes from the test's own remote values.
        play.setClientVersionStalenessDays(8)
        viewModel.onResume(owner)
        idle()
        offered.assertNoValues()
    }

    @Test
    fun noOfferWhileMaintenanceBlocksTheApp() {
        // With maintenance on, the startup gate is not Green, so by StartupPresenter's rule the
        // prompt waits.
        FirebaseRemoteConfig.remoteValues["maintenance_enabled"] = true
        FirebaseRemoteConfig.remoteValues["maintenance_disabled_app_version"] = 2L
        assertNoOffer()
    }

    @Test
    fun availableUpdateIsOfferedThenDownloadedAndInstalled() {
        val viewModel = FlexibleUpdateViewModel(play, source, startup)
        val offered = viewModel.stateSubject.test()
        val downloading = viewModel.downloadingUpdateSubject.test()
        val downloaded = viewModel.installedUpdateSubject.test()
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        play.setClientVersionStalenessDays(8)

        viewModel.onCreate(owner)
        viewModel.onResume(owner)
        idle()
        // single() requires exactly one offer, and its appUpdateManager must be this same fake.
        val model = offered.values().single()
        assertSame(play, model.appUpdateManager)

        // Starting the flow opens the fake's confirmation step, which userAcceptsUpdate then
        // answers.
        play.startUpdateFlowForResult(model.appUpdateInfo, AppUpdateType.FLEXIBLE, android.app.Activity(), 1)
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        idle()
        // Each subject has emitted true exactly once across the download.
        assertEquals(listOf(true), downloading.values())
        assertEquals(listOf(true), downloaded.values())

        viewModel.onInstallClicked()
        idle()
        // The fake shows its install splash screen only after an install is completed through it,
        // so this shows the click reached the manager.
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun noOfferWhenTheUpdateIsNotStaleEnough() {
        // A 9-day threshold against an update 8 days stale is not stale enough, so nothing is
        // offered; the threshold is given as a string.
        FirebaseRemoteConfig.remoteValues["android_client_version_staleness_days"] = "9"
        assertNoOffer()
    }

    @Test
    fun noSecondOfferWithinAWeekOfTheLast() {
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        play.setClientVersionStalenessDays(8)
        val first = FlexibleUpdateViewModel(play, source, startup)
        val offered = first.stateSubject.test()
        first.onResume(owner)
        idle()
        offered.assertValueCount(1)
        // the prompt shown: the check's time is kept (what FlexibleUpdateHelper does after the dialog)
        source.refresh()
        idle()

        val next = FlexibleUpdateViewModel(play, source, startup)
        val again = next.stateSubject.test()
        next.onResume(owner)
        idle()
        again.assertNoValues()
    }
}
