package app.account4

import android.content.Context
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 21 (app settings): a setting chosen through the settings store (RxSettingsStore over DefaultAppPreferences)
 * is still there for a new store over the same files, as after a restart; the legacy setting's migration and
 * clearAll's kept values.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val defaults = app.getSharedPreferences("default", Context.MODE_PRIVATE)
    private val legacy = app.getSharedPreferences("legacy", Context.MODE_PRIVATE)

    private fun store() = DefaultAppPreferences(defaults, legacy)

    @Test
    fun videoSettingPersistsAfterRestart() {
        assertEquals(VideoSetting.PLAY_WIFI, store().videoSetting)
        CommonPreferencesRepository(store()).setVideoSetting(VideoSetting.PLAY_OFF).blockingAwait()

        val restarted = CommonPreferencesRepository(store())
        assertEquals(VideoSetting.PLAY_OFF, restarted.getVideoSetting().blockingFirst())
        assertEquals(VideoSetting.PLAY_OFF, store().videoSetting)
    }

    @Test
    fun legacyVideoSettingIsMigratedOnce() {
        legacy.edit().putInt("key_video_play_settings", 0).commit()
        store().migrateVideoSetting()
        assertEquals(VideoSetting.PLAY_AUTO, store().videoSetting)

        store().videoSetting = VideoSetting.PLAY_WIFI
        store().migrateVideoSetting()
        assertEquals(VideoSetting.PLAY_WIFI, store().videoSetting)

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
        store().clearAll()

        assertEquals(VideoSetting.PLAY_AUTO, store().videoSetting)
        assertEquals(true, store().isOnboardingCompleted)
        assertEquals(IqChatSetting.DEFAULT, store().iqChatSetting)
        assertEquals("", store().httpSessionId)
    }
}
