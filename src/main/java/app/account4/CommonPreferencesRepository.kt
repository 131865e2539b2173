/*
 * Wraps a SettingsStore in the Rx-returning RxSettingsStore in three styles: Completables and
 * Singles that touch the store only when subscribed, Observables built from one-shot reads, and
 * plain pass-throughs that run at once on the caller's thread. The numbered writes and reads pass
 * this repository itself to the runnable or SettingsCallable, which reaches commonPreferences and
 * the subjects through it. A number has meaning only inside its own runnable type or the callable,
 * so changing a method's number changes which value it touches.
 */
package app.account4

import app.common2.LinkageComponent
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * [RxSettingsStore] over [commonPreferences]: each write runs one of the action runnables
 * (BooleanActionRunnable, IntActionRunnable, LongActionRunnable, StringActionRunnable,
 * VoidActionRunnable) when subscribed, each read runs [SettingsCallable] with its selector.
 */
class CommonPreferencesRepository(val commonPreferences: SettingsStore) : RxSettingsStore {

    /**
     * observeState returns this subject as is, and nothing in this class emits on it. A
     * PublishSubject replays nothing, so a subscriber sees only values pushed after it subscribes.
     */
    val stateSubject: PublishSubject<Int> = PublishSubject.create()
    val notificationUnreadSubject: PublishSubject<Int> = PublishSubject.create()
    val lastMessageIdSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * SettingsCallable uses the selector to pick the value, so getAccountId passes 0 and expects a
     * String. Erasure leaves the cast unchecked, so a selector whose value has another type fails
     * only where the subscriber uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> read(selector: Int): Single<T> =
        Single.fromCallable { SettingsCallable(this, selector).call() as T }

    /**
     * The Observable emits the one value and completes, and reads again on each subscription. It
     * doesn't follow later changes to the store.
     */
    private fun <T : Any> observe(selector: Int): Observable<T> = read<T>(selector).toObservable()

    /**
     * Pass-throughs like this one run on the caller's thread at once, while the Rx methods do
     * nothing until subscribed.
     */
    override fun isFirstLaunch(): Boolean = commonPreferences.isFirstLaunch()
    override fun getLocalizedValue(key: String): String = commonPreferences.getLocalizedValue(key)
    override fun clearCache(): Completable = Completable.fromAction(VoidActionRunnable(this, 1))
    override fun isPlaying(): Observable<Boolean> = observe(7)
    /**
     * VoidActionRunnable numbers its own actions: clearSession 0, clearCache 1, resetAll 2.
     */
    override fun clearSession(): Completable = Completable.fromAction(VoidActionRunnable(this, 0))
    /**
     * StringActionRunnable numbers its own actions: saveFavorite 0, removeItem 1, markMessageRead
     * 2, setSelectedData 3, setAccessToken 4, deleteEntry 5. The same numbers mean other actions
     * in the other runnables.
     */
    override fun setSelectedData(data: String): Completable = Completable.fromAction(StringActionRunnable(this, data, 3))
    override fun getCurrentUserId(): String = commonPreferences.getCurrentUserId()
    /**
     * Calls the store inside fromCallable instead of through a selector, once per subscription.
     */
    override fun getAuthCookie(): Observable<String> = Observable.fromCallable { commonPreferences.getAuthCookie() }
    override fun isSwitchEnabled(): Single<Boolean> = read(3)
    /**
     * LongActionRunnable numbers its actions: setStartTime 0, setPlaybackPosition 1, setTimestamp
     * 2.
     */
    override fun setPlaybackPosition(position: Long): Completable = Completable.fromAction(LongActionRunnable(this, position, 1))
    override fun isOnline(): Boolean = commonPreferences.isOnline()
    /**
     * The assignment runs inside the action, so a Completable that is never subscribed writes
     * nothing.
     */
    override fun setDisplayMode(mode: DisplayMode): Completable = Completable.fromAction { commonPreferences.displayMode = mode }
    override fun setVideoSetting(setting: VideoSetting): Completable = Completable.fromAction { commonPreferences.videoSetting = setting }
    override fun setIqChatSetting(setting: IqChatSetting): Completable = Completable.fromAction { commonPreferences.iqChatSetting = setting }
    override fun getAccountId(): Observable<String> = observe(0)
    override fun getSessionToken(): Single<String> = read(11)
    override fun setLanguage(lang: String) = commonPreferences.setLanguage(lang)
    override fun getLastUpdated(): Single<Long> = read(12)
    override fun setSoundEnabled(enabled: Boolean) = commonPreferences.setSoundEnabled(enabled)
    override fun setTimestamp(timestamp: Long): Completable = Completable.fromAction(LongActionRunnable(this, timestamp, 2))
    override fun getTitle(): String = commonPreferences.getTitle()
    override fun isSignedIn(): Single<Boolean> = read(9)
    override fun putValue(key: String, value: String) = commonPreferences.putValue(key, value)
    override fun setPromoDismissed(dismissed: Boolean) = commonPreferences.setPromoDismissed(dismissed)
    override fun removeItem(item: String): Completable = Completable.fromAction(StringActionRunnable(this, item, 1))
    override fun isAvailable(): Boolean = commonPreferences.isInitialized()
    override fun resetAll(): Completable = Completable.fromAction(VoidActionRunnable(this, 2))
    /**
     * IntActionRunnable numbers its actions: setVolume 0, setQuality 1, updateSettings 2.
     */
    override fun setVolume(level: Int): Completable = Completable.fromAction(IntActionRunnable(this, level, 0))
    override fun getTimeout(): Single<Long> = read(14)
    override fun observeState(): Observable<Int> = stateSubject
    override fun getDeviceName(): String = commonPreferences.getDeviceName()
    override fun clearHistory(): Completable = Completable.fromAction { commonPreferences.clearHistory() }
    override fun isDebugMode(): Boolean = commonPreferences.isDebugMode()
    override fun markAllRead(): Completable = Completable.fromAction { commonPreferences.markAllRead() }
    override fun getVideoSetting(): Observable<VideoSetting> = observe(2)
    override fun logout() = commonPreferences.logout()
    override fun isCaptionOn(): Boolean = commonPreferences.isCaptionOn()
    override fun resetSettings(): Completable = Completable.fromAction { commonPreferences.resetSettings() }
    override fun setQuality(index: Int): Completable = Completable.fromAction(IntActionRunnable(this, index, 1))
    override fun setCookie(cookie: String) = commonPreferences.setCookie(cookie)
    override fun deleteEntry(key: String): Completable = Completable.fromAction(StringActionRunnable(this, key, 5))
    override fun saveFavorite(item: String): Completable = Completable.fromAction(StringActionRunnable(this, item, 0))
    override fun setAccessToken(token: String): Completable = Completable.fromAction(StringActionRunnable(this, token, 4))
    override fun getLastSync(): Single<Long> = read(1)
    override fun setWifiOnly(wifiOnly: Boolean) = commonPreferences.setWifiOnly(wifiOnly)
    override fun getUserName(): Observable<String> = observe(5)
    /**
     * T comes from the return type, so selector 8 must yield a DisplayMode; selectors 2 and 6 must
     * yield a VideoSetting and an IqChatSetting.
     */
    override fun getDisplayMode(): Single<DisplayMode> = read(8)
    /**
     * BooleanActionRunnable numbers its actions: setShuffle 1, setMuted 2.
     */
    override fun setMuted(muted: Boolean): Completable = Completable.fromAction(BooleanActionRunnable(this, muted, 2))
    override fun setStartTime(time: Long): Completable = Completable.fromAction(LongActionRunnable(this, time, 0))
    override fun getQuality(): Observable<Int> = Observable.fromCallable { commonPreferences.getQuality() }
    override fun addListener(component: LinkageComponent) = commonPreferences.addListener(component)
    override fun getUserId(): Observable<String> = observe(4)
    override fun setShuffle(shuffle: Boolean): Completable = Completable.fromAction(BooleanActionRunnable(this, shuffle, 1))
    override fun getIqChatSetting(): Observable<IqChatSetting> = observe(6)
    override fun invalidate() = commonPreferences.invalidate()
    override fun getRegion(): String = commonPreferences.getRegion()
    override fun isRegistered(): Boolean = commonPreferences.isRegistered()
    override fun setDarkMode(darkMode: Boolean) = commonPreferences.setDarkMode(darkMode)
    override fun getHost(): Single<String> = read(10)
    override fun getCountry(): String? = commonPreferences.getCountry()
    override fun updateSettings(count: Int): Completable = Completable.fromAction(IntActionRunnable(this, count, 2))
    override fun markMessageRead(messageId: String): Completable = Completable.fromAction(StringActionRunnable(this, messageId, 2))
    /**
     * Sets isFcmRegistered to true on subscription and reads nothing.
     * BaseSettingsStore.isAdsEnabled returns that flag, and its clearCache sets it back to false.
     */
    override fun getCachedPreferences(): Completable = Completable.fromAction { commonPreferences.isFcmRegistered = true }
    /**
     * Each get and set goes straight to the store, with no Rx wrapping and no copy kept here.
     */
    override var shouldMigrateConsent: Boolean
        get() = commonPreferences.shouldMigrateConsentSettings
        set(value) {
            commonPreferences.shouldMigrateConsentSettings = value
        }
}
