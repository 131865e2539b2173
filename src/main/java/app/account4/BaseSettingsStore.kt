package app.account4

import app.common2.LinkageComponent
import android.content.SharedPreferences

/**
 * The [SettingsStore] values kept each under its own key of [preferences]: a setter and the
 * getter of the same name share a key; an action without arguments clears or marks the values it
 * names. [DefaultAppPreferences] adds the values it keeps under its own names.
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
    /** The search history kept before regions has been moved (App, after loading it): [isRegistered] then holds. */
    override fun clearHistory() {
        checkAndMarkRegionSearchHistoryMigration()
    }
    override fun getLocalizedValue(key: String): String = getStringValue(key)
    override fun setSubtitleEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("settings_subtitle_enabled", enabled).apply()
    }
    /** Forgets that the push token is registered (the device is unknown to the message API). */
    override fun clearCache() {
        isFcmRegistered = false
    }
    override fun getLocale(): String = preferences.getString("settings_locale", "") ?: ""
    override fun isPlaying(): Boolean = preferences.getBoolean("settings_playing", false)
    override fun markAllRead() {
        unreadMessageCount = 0
    }
    /** Drops the session id ([setCookie]) and the access token kept here. */
    override fun clearSession() {
        preferences.edit().remove("settings_cookie").remove("settings_access_token").apply()
    }
    override fun setNotificationsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("settings_notifications_enabled", enabled).apply()
    }
    override fun setLanguageCode(code: String) {
        preferences.edit().putString("settings_language_code", code).apply()
    }
    override fun getCurrentUserId(): String = preferences.getString("settings_current_user_id", "") ?: ""
    /** The member id now lives in the account preferences: the earlier version's copy goes. */
    override fun resetSettings() {
        removeLegacyMemberId()
    }
    override fun getAuthCookie(): String = preferences.getString("settings_auth_cookie", "") ?: ""
    override fun logout() {
        clearSession()
        preferences.edit().remove("settings_account_id").remove("settings_user_id").apply()
    }
    override fun isSwitchEnabled(): Boolean = preferences.getBoolean("settings_switch_enabled", false)
    override fun isInitialized(): Boolean = preferences.getBoolean("settings_initialized", false)
    /** The time the flexible update was last checked ([getTimeout] reads it back). */
    override fun setPlaybackPosition(position: Long) {
        lastShowedFlexibleUpdateDialogTime = position
    }
    override fun setCaptionsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("settings_captions_enabled", enabled).apply()
    }
    /** Whether the user allows AppsFlyer (the consent's targeting choice, [setWifiOnly]); on until refused. */
    override fun isOnline(): Boolean = preferences.getBoolean(KEY_APPS_FLYER_ENABLED, true)
    override fun getAccountId(): String = preferences.getString("settings_account_id", "") ?: ""
    override fun getSessionToken(): String = preferences.getString("settings_session_token", "") ?: ""
    override fun setLanguage(lang: String) {
        preferences.edit().putString("settings_language", lang).apply()
    }
    override fun getLastUpdated(): Long = preferences.getLong("settings_last_updated", 0L)
    /** The consent's performance choice: Firebase Analytics collection ([isLive] reads it). */
    override fun setSoundEnabled(enabled: Boolean) {
        setFirebaseAnalyticsCollectionEnabled(enabled)
    }
    /** The time the in-app review was last shown ([getLastSync] reads it back). */
    override fun setTimestamp(timestamp: Long) {
        preferences.edit().putLong("settings_last_sync", timestamp).apply()
    }
    override fun getTitle(): String = preferences.getString("settings_cookie", "") ?: ""
    override fun isSignedIn(): Boolean = preferences.getBoolean("settings_signed_in", false)
    override fun setPromoDismissed(dismissed: Boolean) {
        preferences.edit().putBoolean("settings_promo_dismissed", dismissed).apply()
    }
    override fun removeItem(item: String) {
        preferences.edit().remove(item).apply()
    }
    /** The push token is kept under its current key ([saveFavorite]): the earlier version's copy goes. */
    override fun resetAll() {
        removeLegacyFcmToken()
    }
    override fun setVolume(level: Int) {
        preferences.edit().putInt("settings_volume", level).apply()
    }
    override fun getTimeout(): Long = lastShowedFlexibleUpdateDialogTime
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
    /** The consent's targeting choice: AppsFlyer ([isOnline] reads it). */
    override fun setWifiOnly(wifiOnly: Boolean) {
        setAppsFlyerEnabled(wifiOnly)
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
    /** After the push token's registration the device hash kept from before is no longer needed. */
    override fun invalidate() {
        clearDeviceHash()
    }
    override fun getRegion(): String = preferences.getString("settings_region", "") ?: ""
    override fun getExpiration(): Long = preferences.getLong("settings_expiration", 0L)
    override fun isRegistered(): Boolean = preferences.getBoolean(KEY_REGION_SEARCH_HISTORY_MIGRATION, false)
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
    /** Whether push notifications are on for this install's token ([setNotificationsEnabled]). */
    override fun isConnected(): Boolean = preferences.getBoolean("settings_notifications_enabled", false)
    override fun getCountry(): String? = preferences.getString("settings_country", null)
    /** Whether the user allows Firebase Analytics (the consent's performance choice); on until refused. */
    override fun isLive(): Boolean = preferences.getBoolean(KEY_ANALYTICS_ENABLED, true)
    override fun isCommonFlagEnabled(): Boolean = preferences.getBoolean("settings_common_flag_enabled", false)

    companion object {
        const val KEY_APPS_FLYER_ENABLED = "pref_key_is_apps_flyer_enabled"
        const val KEY_ANALYTICS_ENABLED = "pref_key_is_firebase_analytics_collection_enabled"
        const val KEY_REGION_SEARCH_HISTORY_MIGRATION = "pref_key_region_search_history_migration"
    }
}
