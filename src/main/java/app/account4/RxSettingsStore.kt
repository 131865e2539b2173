package app.account4

import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import to.c_2
import to.j_2
import xo.v_2
import xo.x_2
import yo.h_2

/**
 * Reactive twin of SettingsStore: many writes return c_2 and many reads return v_2, h_2 or
 * x_2 instead of plain values.
 */
interface RxSettingsStore {
    /**
     * Some members stay synchronous, such as this flag, getTitle and getCountry.
     */
    fun isFirstLaunch(): Boolean
    fun getLocalizedValue(key: String): String
    fun clearCache(): c_2
    fun isPlaying(): v_2
    fun clearSession(): c_2
    fun setSelectedData(data: String): c_2
    fun getCurrentUserId(): String
    fun getAuthCookie(): x_2
    fun isSwitchEnabled(): h_2
    fun setPlaybackPosition(position: Long): c_2
    fun isOnline(): Boolean
    fun setDisplayMode(mode: DisplayMode): c_2
    fun setVideoSetting(setting: VideoSetting): c_2
    fun setIqChatSetting(setting: IqChatSetting): c_2
    fun getAccountId(): v_2
    fun getSessionToken(): h_2
    fun setLanguage(lang: String)
    fun getLastUpdated(): h_2
    fun setSoundEnabled(enabled: Boolean)
    fun setTimestamp(timestamp: Long): c_2
    fun getTitle(): String
    fun isSignedIn(): h_2
    fun putValue(key: String, value: String)
    fun setPromoDismissed(dismissed: Boolean)
    /**
     * removeItem and setQuality return j_2, unlike the other writes, which return c_2.
     */
    fun removeItem(item: String): j_2
    fun isAvailable(): Boolean
    fun resetAll(): c_2
    fun setVolume(level: Int): c_2
    fun getTimeout(): h_2
    fun observeState(): h_2
    fun getDeviceName(): String
    fun clearHistory(): c_2
    fun isDebugMode(): Boolean
    fun markAllRead(): c_2
    fun getVideoSetting(): v_2
    /**
     * logout, setLanguage and other plain-Unit members return nothing to subscribe to.
     */
    fun logout()
    fun isCaptionOn(): Boolean
    fun resetSettings(): c_2
    fun setQuality(index: Int): j_2
    fun setCookie(cookie: String)
    fun deleteEntry(key: String): c_2
    fun saveFavorite(item: String): c_2
    fun setAccessToken(token: String): c_2
    fun getLastSync(): h_2
    fun setWifiOnly(wifiOnly: Boolean)
    fun getUserName(): v_2
    fun getDisplayMode(): h_2
    fun setMuted(muted: Boolean): c_2
    fun setStartTime(time: Long): c_2
    fun getQuality(): x_2
    fun addListener(component: LinkageComponent)
    fun getUserId(): v_2
    fun setShuffle(shuffle: Boolean): c_2
    fun getIqChatSetting(): v_2
    fun invalidate()
    fun getRegion(): String
    fun isRegistered(): Boolean
    fun setDarkMode(darkMode: Boolean)
    fun getHost(): h_2
    fun getCountry(): String?
}
