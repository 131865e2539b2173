package app.account4

import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting

/**
 * Synchronous preference accessors; every getter returns its value directly, and only getCountry
 * may return null.
 */
interface SettingsStore {
    fun isFirstLaunch(): Boolean
    fun setAccountId(accountId: String)
    fun setLooping(enabled: Boolean)
    fun clearHistory()
    fun getLocalizedValue(key: String): String
    fun setSubtitleEnabled(enabled: Boolean)
    fun clearCache()
    fun getLocale(): String
    fun isPlaying(): Boolean
    fun markAllRead()
    fun clearSession()
    fun setNotificationsEnabled(enabled: Boolean)
    fun setSelectedData(data: String)
    fun setLanguageCode(code: String)
    fun getCurrentUserId(): String
    fun resetSettings()
    fun getAuthCookie(): String
    fun logout()
    fun isSwitchEnabled(): Boolean
    fun isInitialized(): Boolean
    fun setPlaybackPosition(position: Long)
    fun setCaptionsEnabled(enabled: Boolean)
    fun isOnline(): Boolean
    fun setDisplayMode(mode: DisplayMode)
    fun setVideoSetting(setting: VideoSetting)
    fun setIqChatSetting(setting: IqChatSetting)
    fun getAccountId(): String
    fun getSessionToken(): String
    fun setLanguage(lang: String)
    fun getLastUpdated(): Long
    fun setSoundEnabled(enabled: Boolean)
    fun setTimestamp(timestamp: Long)
    fun getTitle(): String
    fun isSignedIn(): Boolean
    fun putValue(key: String, value: String)
    fun setPromoDismissed(dismissed: Boolean)
    fun removeItem(item: String)
    fun resetAll()
    fun setVolume(level: Int)
    fun getTimeout(): Long
    fun getDeviceName(): String
    fun isDebugMode(): Boolean
    fun getVideoSetting(): VideoSetting
    fun isCaptionOn(): Boolean
    fun setQuality(index: Int)
    fun setCookie(cookie: String)
    fun deleteEntry(key: String)
    fun saveFavorite(item: String)
    fun setAccessToken(token: String)
    fun getLastSync(): Long
    fun setWifiOnly(wifiOnly: Boolean)
    fun getUserName(): String
    fun getDisplayMode(): DisplayMode
    fun setMuted(muted: Boolean)
    fun setStartTime(time: Long)
    fun getQuality(): Int
    /**
     * Registers a LinkageComponent; what registering it does is decided by the implementation.
     */
    fun addListener(component: LinkageComponent)
    fun isAutoPlayEnabled(): Boolean
    fun getUserId(): String
    fun setAppVersion(version: String)
    fun setAutoLogin(enabled: Boolean)
    fun setShuffle(shuffle: Boolean)
    fun setRepeat(repeatOn: Boolean)
    fun getQueueSize(): Int
    fun getIqChatSetting(): IqChatSetting
    fun isAdsEnabled(): Boolean
    fun invalidate()
    fun getRecentSearches(): List<String>
    fun getRegion(): String
    fun getExpiration(): Long
    fun isRegistered(): Boolean
    fun setHdEnabled(hdEnabled: Boolean)
    fun setDarkMode(darkMode: Boolean)
    fun setDeviceId(deviceId: String)
    fun getHost(): String
    fun isConnected(): Boolean
    /**
     * Only nullable getter here, so callers must handle a missing country.
     */
    fun getCountry(): String?
    fun isLive(): Boolean
}
