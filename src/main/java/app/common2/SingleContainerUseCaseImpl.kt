/*
 * Answers the container screens' calls mostly by forwarding to the injected LinkageComponent. It
 * does so either through Kotlin delegation of the whole interface or through thin wrappers that
 * rename or reshape its members. Only the search history, the language and the device's hash and
 * name come from other stores. fetchHistory is the only method here that applies the BasePresenter
 * schedulers, and start is the only one that uses its disposables.
 */
package app.common2

import account.devices.DeviceNameProvider
import app.account4.AccountPreferences
import app.account4.RegionPreferences
import app.api.RegionConfig
import app.common.NetworkMonitor
import app.search.history.SearchHistory
import app.search.history.SearchHistoryBusinessModel
import app.searchhistory.QueryHistoryDataManager
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import com.quamenix.data.preferences.entity.VideoSetting
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/**
 * The Flutter container screens' use case over the user's data ([LinkageComponent]: remote config,
 * video setting, cookies, session, gender, pay data, FCM token), the search history and the device.
 */
class SingleContainerUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val linkage: LinkageComponent,
    private val queryHistoryDataManager: QueryHistoryDataManager<SearchHistoryBusinessModel>,
    private val regionPreferences: RegionPreferences,
    private val regionConfig: RegionConfig,
    private val accountPreferences: AccountPreferences,
    private val deviceNameProvider: DeviceNameProvider
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), SingleContainerUseCase,
    LinkageComponent by linkage {

    override fun getInitialRemoteConfig(): FlutterRemoteConfigBusinessModel =
        linkage.getFlutterRemoteConfig() ?: FlutterRemoteConfigBusinessModel()

    /**
     * A fetch is needed only while no config is held. Once getFlutterRemoteConfig returns any
     * value, however old, this stays false.
     */
    override fun shouldFetchRemoteConfig(): Boolean = linkage.getFlutterRemoteConfig() == null

    override fun loadRemoteConfig(): Single<FlutterRemoteConfigBusinessModel> = linkage.fetchRemoteConfig()

    override fun observeRemoteConfig(): Observable<FlutterRemoteConfigBusinessModel> = linkage.remoteConfigChanges()

    override fun getVideoPlayBackSetting(): Observable<VideoSetting> = linkage.observeVideoSetting()

    /** Saves [history] for the current region and answers the region's history titles, newest first. */
    override fun fetchHistory(history: SearchHistory): Single<List<String?>> =
        queryHistoryDataManager.addHistory(history, regionPreferences.get())
            .andThen(queryHistoryDataManager.getHistories(regionPreferences.get()).firstOrError())
            .map<List<String?>> { model -> model.searchHistories.map { it.title } }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    /**
     * Completes into a single Unit value, so callers get onSuccess once the account refresh
     * finishes and an error if it fails.
     */
    override fun refreshAppToken(): Single<Unit> = linkage.refreshAccount().toSingleDefault(Unit)

    /**
     * The host goes in unchanged as saveCookie's url parameter.
     */
    override fun setSessionCookie(host: String, cookie: String): Completable = linkage.saveCookie(host, cookie)

    override fun sessionId(): String = linkage.sessionId

    override fun getPreferredGenderKey(): String = linkage.preferredGender

    override fun setPreferredGenderKey(genderKey: String) = linkage.setPreferredGender(genderKey)

    /**
     * The language is the region config's locale, read on each call, so a change of region applies
     * at once.
     */
    override fun getCurrentLanguage(): String = regionConfig.getLocale()

    override val deviceToken: String
        get() = linkage.fcmToken

    /**
     * A missing device hash becomes an empty string, which is the value the interface promises
     * before the first registration.
     */
    override fun deviceId(): String = accountPreferences.getDeviceHash() ?: ""

    override val deviceName: String
        get() = deviceNameProvider.getDeviceName()

    override fun update(data: Map<*, *>) = linkage.savePayData(data)

    override fun start() {
        // Values are ignored and errors are only logged. The subscription is kept in disposables,
        // so clearing them disposes it.
        linkage.startPayment()
            .subscribeBy(onError = { Timber.e(it) })
            .addTo(disposables)
    }

}
