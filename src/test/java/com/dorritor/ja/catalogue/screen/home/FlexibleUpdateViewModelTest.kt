package com.dorritor.ja.catalogue.screen.home

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.consent2.FlexibleUpdateSource
import app.gate.ScreenContract
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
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
    private val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
    private var promptDue = true

    private val source = object : FlexibleUpdateSource {
        var refreshed = 0
        override fun refresh() { refreshed++ }
        override fun observeUpdateState(timeStamp: Int): Single<Boolean> = Single.just(promptDue)
    }

    private val startup = object : ScreenContract {
        override fun getPrimaryFlow(): Observable<Pair<String, String>> = Observable.never()
        override fun showMessage(message: String) {}
        override fun getPreferences(): Single<Boolean> = Single.just(true)
        override fun openUri(uri: Uri?) {}
        override val navigator: Single<Boolean> = Single.just(true)
        override fun clearSession() {}
        override fun isEnabled() = true
        override fun getSecondaryFlow(): Observable<String> = Observable.never()
        override fun refresh() {}
        override fun setVisible(visible: Boolean) {}
        override fun isOnboardingCompleted() = true
        override fun restart(uri: Uri?) {}
        override fun inactiveUserEvent(): Observable<Unit> = Observable.never()
    }

    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry(this)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun availableUpdateIsOfferedThenDownloadedAndInstalled() {
        val viewModel = FlexibleUpdateViewModel(play, source, startup)
        val offered = viewModel.stateSubject.test()
        val downloading = viewModel.process3SecondesUpdateSubject.test()
        val downloaded = viewModel.installedUpdateSubject.test()
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        play.setClientVersionStalenessDays(8)

        viewModel.onCreate(owner)
        viewModel.onResume(owner)
        idle()
        val model = offered.values().single()
        assertSame(play, model.appUpdateManager)

        play.startUpdateFlowForResult(model.appUpdateInfo, AppUpdateType.FLEXIBLE, android.app.Activity(), 1)
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        idle()
        assertEquals(listOf(true), downloading.values())
        assertEquals(listOf(true), downloaded.values())

        viewModel.onInstallClicked()
        idle()
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun noOfferWhenThePromptIsNotDue() {
        promptDue = false
        val viewModel = FlexibleUpdateViewModel(play, source, startup)
        val offered = viewModel.stateSubject.test()
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        play.setClientVersionStalenessDays(8)
        viewModel.onResume(owner)
        idle()
        offered.assertNoValues()
    }
}
