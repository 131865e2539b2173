package app.account4

import app.common2.LinkageComponent
import android.content.SharedPreferences

/**
 * The [SettingsStore] values kept each under its own key of [preferences]: a setter and the
 * getter of the same name share a key; an action without arguments records that it ran.
 * [DefaultAppPreferences] adds the values it keeps under its own names.
 */
abstract class BaseSettingsStore(private val preferences: SharedPreferences) : SettingsStore {

    private val listeners = mutableListOf<LinkageComponent>()

    override fun isFirstLaunch(): Boolean = preferences.getBoolean("settings_first_launch", false)
    override fun setAccountId(accountId: String) {
        preferences.edit().putString("settings_account_id", accountId).apply()
    }
    override fun setLooping(enabled: Boolean) {
        preferences.edit().putBoolean("settings_looping", enabled).apply()
    }
    override fun clearHistory() {
        preferences.edit().putBoolean("settings_clear_history", true).apply()
    }
    override fun getLocalizedValue(key: String): String = getStringValue(key)
    override fun setSubtitleEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("settings_subtitle_enabled", enabled).apply()
    }
    override fun clearCache() {
        preferences.edit().putBoolean("settings_clear_cache", true).apply()
    }
    override fun getLocale(): String = preferences.getString("settings_locale", "") ?: ""
    override fun isPlaying(): Boolean = preferences.getBoolean("settings_playing", false)
    override fun markAllRead() {
        preferences.edit().putBoolean("settings_mark_all_read", true).apply()
    }
    override fun clearSession() {
        preferences.edit().putBoolean("settings_clear_session", true).apply()
    }
    override fun setNotificationsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("settings_notifications_enabled", enabled).apply()
    }
    override fun setLanguageCode(code: String) {
        preferences.edit().putString("settings_language_code", code).apply()
    }
    override fun getCurrentUserId(): String = preferences.getString("settings_current_user_id", "") ?: ""
    override fun resetSettings() {
        preferences.edit().putBoolean("settings_reset_settings", true).apply()
    }
    override fun getAuthCookie(): String = preferences.getString("settings_auth_cookie", "") ?: ""
    override fun logout() {
        preferences.edit().putBoolean("settings_logout", true).apply()
    }
    override fun isSwitchEnabled(): Boolean = preferences.getBoolean("settings_switch_enabled", false)
    override fun isInitialized(): Boolean = preferences.getBoolean("settings_initialized", false)
    override fun setPlaybackPosition(position: Long) {
        preferences.edit().putLong("settings_playback_position", position).apply()
    }
    override fun setCaptionsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("settings_captions_enabled", enabled).apply()
    }
    override fun isOnline(): Boolean = preferences.getBoolean("settings_online", false)
    override fun getAccountId(): String = preferences.getString("settings_account_id", "") ?: ""
    override fun getSessionToken(): String = preferences.getString("settings_session_token", "") ?: ""
    override fun setLanguage(lang: String) {
        preferences.edit().putString("settings_language", lang).apply()
    }
    override fun getLastUpdated(): Long = preferences.getLong("settings_last_updated", 0L)
    override fun setSoundEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("settings_sound_enabled", enabled).apply()
    }
    override fun setTimestamp(timestamp: Long) {
        preferences.edit().putLong("settings_timestamp", timestamp).apply()
    }
    override fun getTitle(): String = preferences.getString("settings_cookie", "") ?: ""
    override fun isSignedIn(): Boolean = preferences.getBoolean("settings_signed_in", false)
    override fun setPromoDismissed(dismissed: Boolean) {
        preferences.edit().putBoolean("settings_promo_dismissed", dismissed).apply()
    }
    override fun removeItem(item: String) {
        preferences.edit().remove(item).apply()
    }
    override fun resetAll() {
        preferences.edit().putBoolean("settings_reset_all", true).apply()
    }
    override fun setVolume(level: Int) {
        preferences.edit().putInt("settings_volume", level).apply()
    }
    override fun getTimeout(): Long = preferences.getLong("settings_timeout", 0L)
    override fun getDeviceName(): String = preferences.getString("settings_device_name", "") ?: ""
    override fun isDebugMode(): Boolean = preferences.getBoolean("settings_debug_mode", false)
    override fun isCaptionOn(): Boolean = preferences.getBoolean("settings_caption_on", false)
    override fun setQuality(index: Int) {
        preferences.edit().putInt("settings_quality", index).apply()
    }
    override fun setCookie(cookie: String) {
        preferences.edit().putString("settings_cookie", cookie).apply()
    }
    override fun deleteEntry(key: String) {
        preferences.edit().remove(key).apply()
    }
    override fun saveFavorite(item: String) {
        preferences.edit().putString("settings_save_favorite", item).apply()
    }
    override fun setAccessToken(token: String) {
        preferences.edit().putString("settings_access_token", token).apply()
    }
    override fun getLastSync(): Long = preferences.getLong("settings_last_sync", 0L)
    override fun setWifiOnly(wifiOnly: Boolean) {
        preferences.edit().putBoolean("settings_wifi_only", wifiOnly).apply()
    }
    override fun getUserName(): String = preferences.getString("settings_user_name", "") ?: ""
    override fun setMuted(muted: Boolean) {
        preferences.edit().putBoolean("settings_muted", muted).apply()
    }
    override fun setStartTime(time: Long) {
        preferences.edit().putLong("settings_start_time", time).apply()
    }
    override fun getQuality(): Int = preferences.getInt("settings_quality", 0)
    override fun addListener(component: LinkageComponent) {
        listeners.add(component)
    }
    override fun isAutoPlayEnabled(): Boolean = preferences.getBoolean("settings_auto_play_enabled", false)
    override fun getUserId(): String = preferences.getString("settings_user_id", "") ?: ""
    override fun setAppVersion(version: String) {
        preferences.edit().putString("settings_app_version", version).apply()
    }
    override fun setAutoLogin(enabled: Boolean) {
        preferences.edit().putBoolean("settings_auto_login", enabled).apply()
    }
    override fun setShuffle(shuffle: Boolean) {
        preferences.edit().putBoolean("settings_shuffle", shuffle).apply()
    }
    override fun setRepeat(repeatOn: Boolean) {
        preferences.edit().putBoolean("settings_repeat", repeatOn).apply()
    }
    override fun getQueueSize(): Int = preferences.getInt("settings_queue_size", 0)
    override fun isAdsEnabled(): Boolean = isFcmRegistered
    override fun invalidate() {
        preferences.edit().putBoolean("settings_invalidate", true).apply()
    }
    override fun getRegion(): String = preferences.getString("settings_region", "") ?: ""
    override fun getExpiration(): Long = preferences.getLong("settings_expiration", 0L)
    override fun isRegistered(): Boolean = preferences.getBoolean("settings_registered", false)
    override fun setHdEnabled(hdEnabled: Boolean) {
        preferences.edit().putBoolean("settings_hd_enabled", hdEnabled).apply()
    }
    override fun setDarkMode(darkMode: Boolean) {
        preferences.edit().putBoolean("settings_dark_mode", darkMode).apply()
    }
    override fun setDeviceId(deviceId: String) {
        preferences.edit().putString("settings_device_id", deviceId).apply()
    }
    override fun getHost(): String = preferences.getString("settings_save_favorite", "") ?: ""
    override fun isConnected(): Boolean = preferences.getBoolean("settings_connected", false)
    override fun getCountry(): String? = preferences.getString("settings_country", null)
    override fun isLive(): Boolean = preferences.getBoolean("settings_live", false)
    override fun isCommonFlagEnabled(): Boolean = preferences.getBoolean("settings_common_flag_enabled", false)
}
