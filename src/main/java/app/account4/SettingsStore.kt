/*
 * Declares one synchronous contract for reading and writing app settings: playback and caption
 * switches, account, session and token values, locale and region, dialog and tooltip flags, and
 * legacy values kept around for migration. It fixes only names and types. Which values persist,
 * when a write takes effect and what an unset key yields are all left to the implementation bound
 * to it. Properties declared val can be read but never assigned through this type.
 */
package app.account4

import app.common2.LinkageComponent
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting

/**
 * Synchronous preference accessors; every getter returns its value directly, and only getCountry
 * may return null.
 */
interface SettingsStore {
    /**
     * A plain Boolean with no nullable form, so a flag that was never written reads as whatever
     * default the implementation picks.
     */
    fun isFirstLaunch(): Boolean
    fun setAccountId(accountId: String)
    fun setLooping(enabled: Boolean)
    fun clearHistory()
    /**
     * Returns a non-null String for any key, so a key with no stored value must still map to some
     * string the implementation chooses.
     */
    fun getLocalizedValue(key: String): String
    fun setSubtitleEnabled(enabled: Boolean)
    fun clearCache()
    fun getLocale(): String
    fun isPlaying(): Boolean
    fun markAllRead()
    fun clearSession()
    fun setNotificationsEnabled(enabled: Boolean)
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
    fun getAccountId(): String
    fun getSessionToken(): String
    fun setLanguage(lang: String)
    /**
     * This getter, getLastSync and getExpiration all return a bare Long, so a value that was never
     * recorded has to surface as a number the implementation picks.
     */
    fun getLastUpdated(): Long
    fun setSoundEnabled(enabled: Boolean)
    fun setTimestamp(timestamp: Long)
    fun getTitle(): String
    fun isSignedIn(): Boolean
    fun setPromoDismissed(dismissed: Boolean)
    fun removeItem(item: String)
    fun resetAll()
    fun setVolume(level: Int)
    fun getTimeout(): Long
    fun getDeviceName(): String
    fun isDebugMode(): Boolean
    fun isCaptionOn(): Boolean
    fun setQuality(index: Int)
    fun setCookie(cookie: String)
    fun deleteEntry(key: String)
    fun saveFavorite(item: String)
    fun setAccessToken(token: String)
    fun getLastSync(): Long
    fun setWifiOnly(wifiOnly: Boolean)
    fun getUserName(): String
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
    fun isAdsEnabled(): Boolean
    fun invalidate()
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
    fun isCommonFlagEnabled(): Boolean

    // The stored values DefaultAppPreferences keeps under their own names.
    var showStoreFloorMapTooltip: Boolean
    fun backupChannelUid(channelUid: String)
    var showStoreInventoryPurchaseInformation: Boolean
    fun removeLegacyMemberId()
    /**
     * A generic String lookup by raw key, next to the named properties. putValue and deleteEntry
     * are the other methods here that take a raw key.
     */
    fun getStringValue(key: String): String
    var isKrNewUser: Boolean
    fun removeLegacyChannelUid()
    fun setChannelUidMigrated(migrated: Boolean)
    /**
     * Read-only through this type, like legacyChannelUid and legacyFcmToken. It changes only
     * through methods of the implementation, never by assignment.
     */
    val legacyMemberId: String
    var flowerCartDialogNeverShowAgain: Boolean
    fun clearAll()
    fun clearDeviceHash()
    var isFcmRegistered: Boolean
    var selectedData: String
    fun backupMemberId(memberId: String)
    var deviceHash: String
    fun migrateVideoSetting()
    var lastMessageId: String
    fun markKrConsentFixed()
    var showCameraPermissionDialog: Boolean
    var isOnboardingCompleted: Boolean
    var lastShowedFlexibleUpdateDialogTime: Long
    /**
     * Read-only here. Unlike the var flags it cannot be assigned, and the argument-less mark calls
     * are the only methods near it that take no value at all.
     */
    val hasRecentKrDeviceToken: Boolean
    var displayMode: DisplayMode
    /**
     * Read and assigned as a whole VideoSetting. No per-field setter is offered, so changing one
     * part means reading the object and assigning a full one back.
     */
    var videoSetting: VideoSetting
    var iqChatSetting: IqChatSetting
    var oldPlstMemberId: String
    fun setKrOverwriteFixConsentApp(version: String)
    var lastShowedWelcomeCouponDialogTime: Long
    fun setAppsFlyerEnabled(enabled: Boolean)
    var dateCompletedReviewFlow: Long
    val legacyChannelUid: String
    var isShowWelcomeCouponDialog: Boolean
    fun putValue(key: String, value: String)
    var showHomeNotificationDialog: Boolean
    fun removeLegacyFcmToken()
    var selectedHomeGenderTab: Int
    val legacyFcmToken: String
    var shouldMigrateConsentSettings: Boolean
    var unreadMessageCount: Int
    var httpSessionId: String
    var fcmToken: String
    var bodygramEstimationToken: String
    val bodygramSessionId: String
    fun setBopTooltip(value: PromptState)
    fun checkAndMarkRegionSearchHistoryMigration(): Boolean
    fun setOnboardingKrCompleted(completed: Boolean)
    fun markRecentKrDeviceToken()
    /**
     * Exposed as a read-only List, so callers cannot add or remove searches through it.
     */
    val recentSearches: List<String>
    val migrationTooltipClosed: Long
    fun setHsaNewReceivedPushNotification(received: Boolean)
    fun setFirebaseAnalyticsCollectionEnabled(enabled: Boolean)
    fun backupFcmToken(token: String)
    /**
     * Nullable, so callers must handle a missing value before using it.
     */
    val krOverwriteFixConsentApp: String?
    val hasKrConsentFixed: Boolean
}
