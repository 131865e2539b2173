/*
 * Covers the stored video autoplay choice and the other app preferences. It checks that a choice
 * made on VideoSettingFragment inside HomeActivity can be read again through a new AppComponent.
 * It also checks the migration from the legacy file and which values clearAll keeps. The last two
 * tests build DefaultAppPreferences afresh for every access over the "default" and "legacy" files,
 * so each check sees only what was written to them.
 */
package app.account4

import app.started
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.preferences.ui.VideoSettingFragment
import app.settings.VideoAutoPlaySetting
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import flutter.FlutterEngineHolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import org.junit.Assert.assertEquals
import org.junit.Test
import javax.inject.Provider
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A video setting chosen on its screen (VideoSettingFragment on HomeActivity) is still there after a restart; the
 * legacy setting's migration and clearAll's kept values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val defaults = app.getSharedPreferences("default", Context.MODE_PRIVATE)
    private val legacy = app.getSharedPreferences("legacy", Context.MODE_PRIVATE)

    private fun store() = DefaultAppPreferences(defaults, legacy)

    /**
     * Depth-first search for the first TextView whose text equals the given string. A view that is
     * neither a match nor a group gives null.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    @Test
    fun videoSettingChosenOnTheScreenStaysAfterRestart() {
        FlutterEngineHolder.init(app) // as App.onCreate does
        val c = AppComponent(app)
        c.deviceRepositoryProvider = Provider { FakeDevices() }
        c.commonPreferencesProvider.get().isOnboardingCompleted = true
        // HomeActivity as the component injects it; the settings menu pushes the video settings on its tab
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        // started injects the activity and its fragments, children included, before setup.
        val home = c.started(controller, true)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = VideoSettingFragment()
        home.navigator.fragNavController!!.pushFragment(screen)
        shadowOf(Looper.getMainLooper()).idle()
        // Before any tap, the stored setting is expected to be PLAY_WIFI.
        assertEquals(VideoSetting.PLAY_WIFI, c.commonPreferencesProvider.get().videoSetting)

        // the "do not play" row, tapped; the screen saves the choice after its debounce and ripple delay
        var row = screen.requireView().withText(app.getString(VideoAutoPlaySetting.PLAY_OFF.label))
        // The label may have no click listener itself, so the loop walks up the parents to the
        // first view that has one. A null row fails on the next line.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        // The save comes after a delay, so each pass advances the main looper's clock by 200 ms
        // and sleeps 50 ms of real time, for at most 10 s. If the value never changes, the final
        // assertion fails instead.
        val end = System.currentTimeMillis() + 10_000
        while (c.commonPreferencesProvider.get().videoSetting != VideoSetting.PLAY_OFF && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(50)
        }

        // a restart: a new component over the same files; its settings store is what the Flutter container's
        // getVideoPlaybackSetting reads (SingleContainerUseCaseImpl -> UserDataRepository.observeVideoSetting)
        val restarted = AppComponent(app)
        // blockingFirst takes the first value emitted from the new component's store, which reads
        // the same files the tap wrote.
        val answer = restarted.commonPreferencesDataManagerProvider.get().getVideoSetting().blockingFirst()
        assertEquals(VideoSetting.PLAY_OFF, answer)
    }

    @Test
    fun legacyVideoSettingIsMigratedOnce() {
        // A legacy value of 0 is expected to become PLAY_AUTO.
        legacy.edit().putInt("key_video_play_settings", 0).commit()
        store().migrateVideoSetting()
        assertEquals(VideoSetting.PLAY_AUTO, store().videoSetting)

        store().videoSetting = VideoSetting.PLAY_WIFI
        // With no new legacy value written, a second migration leaves the PLAY_WIFI set just
        // before.
        store().migrateVideoSetting()
        assertEquals(VideoSetting.PLAY_WIFI, store().videoSetting)

        // A newly written legacy value of 7 is migrated again and is expected to give PLAY_OFF.
        legacy.edit().putInt("key_video_play_settings", 7).commit()
        store().migrateVideoSetting()
        assertEquals(VideoSetting.PLAY_OFF, store().videoSetting)
    }

    @Test
    fun clearAllKeepsTheChosenSettingsOnly() {
        store().videoSetting = VideoSetting.PLAY_AUTO
        store().isOnboardingCompleted = true
        store().iqChatSetting = IqChatSetting.values().last()
        store().httpSessionId = "http-session"
        // clearAll is expected to keep the video setting and the onboarding flag, while resetting
        // the chat setting to DEFAULT and the HTTP session id to an empty string.
        store().clearAll()

        assertEquals(VideoSetting.PLAY_AUTO, store().videoSetting)
        assertEquals(true, store().isOnboardingCompleted)
        assertEquals(IqChatSetting.DEFAULT, store().iqChatSetting)
        assertEquals("", store().httpSessionId)
    }
}
