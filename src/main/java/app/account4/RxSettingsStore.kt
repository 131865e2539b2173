package app.account4

import app.common2.LinkageComponent
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Reactive twin of SettingsStore: many writes return Completable and many reads return an Observable or a
 * Single instead of plain values.
 */
interface RxSettingsStore {
    /**
     * Some members stay synchronous, such as this flag, getTitle and getCountry.
     */
    fun isFirstLaunch(): Boolean
    fun getLocalizedValue(key: String): String
    fun clearCache(): Completable
    fun isPlaying(): Observable<Boolean>
    fun clearSession(): Completable
    fun setSelectedData(data: String): Completable
    fun getCurrentUserId(): String
    fun getAuthCookie(): Observable<String>
    fun isSwitchEnabled(): Single<Boolean>
    fun setPlaybackPosition(position: Long): Completable
    fun isOnline(): Boolean
    fun setDisplayMode(mode: DisplayMode): Completable
    fun setVideoSetting(setting: VideoSetting): Completable
    fun setIqChatSetting(setting: IqChatSetting): Completable
    fun getAccountId(): Observable<String>
    fun getSessionToken(): Single<String>
    fun setLanguage(lang: String)
    fun getLastUpdated(): Single<Long>
    fun setSoundEnabled(enabled: Boolean)
    fun setTimestamp(timestamp: Long): Completable
    fun getTitle(): String
    fun isSignedIn(): Single<Boolean>
    fun putValue(key: String, value: String)
    fun setPromoDismissed(dismissed: Boolean)
    /**
     * removeItem and setQuality return a Completable, like the other writes.
     */
    fun removeItem(item: String): Completable
    fun isAvailable(): Boolean
    fun resetAll(): Completable
    fun setVolume(level: Int): Completable
    fun getTimeout(): Single<Long>
    fun observeState(): Observable<Int>
    fun getDeviceName(): String
    fun clearHistory(): Completable
    fun isDebugMode(): Boolean
    fun markAllRead(): Completable
    fun getVideoSetting(): Observable<VideoSetting>
    /**
     * logout, setLanguage and other plain-Unit members return nothing to subscribe to.
     */
    fun logout()
    fun isCaptionOn(): Boolean
    fun resetSettings(): Completable
    fun setQuality(index: Int): Completable
    fun setCookie(cookie: String)
    fun deleteEntry(key: String): Completable
    fun saveFavorite(item: String): Completable
    fun setAccessToken(token: String): Completable
    fun getLastSync(): Single<Long>
    fun setWifiOnly(wifiOnly: Boolean)
    fun getUserName(): Observable<String>
    fun getDisplayMode(): Single<DisplayMode>
    fun setMuted(muted: Boolean): Completable
    fun setStartTime(time: Long): Completable
    fun getQuality(): Observable<Int>
    fun addListener(component: LinkageComponent)
    fun getUserId(): Observable<String>
    fun setShuffle(shuffle: Boolean): Completable
    fun getIqChatSetting(): Observable<IqChatSetting>
    fun invalidate()
    fun getRegion(): String
    fun isRegistered(): Boolean
    fun setDarkMode(darkMode: Boolean)
    fun getHost(): Single<String>
    fun getCountry(): String?
    /** Publishes the unread message count to the store's subscribers. */
    fun updateSettings(count: Int): Completable
    /** Publishes the id of the message read last to the store's subscribers. */
    fun markMessageRead(messageId: String): Completable
    /** Records that the stored push token is registered with the message API (read back by isAdsEnabled). */
    fun getCachedPreferences(): Completable
    /** Whether the consent settings still have to be moved to the consent SDK (the KR site's onboarding reads and writes it). */
    var shouldMigrateConsent: Boolean
}
