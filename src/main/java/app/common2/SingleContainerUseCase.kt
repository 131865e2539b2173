package app.common2

import app.search.history.SearchHistory
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import com.quamenix.data.preferences.entity.VideoSetting
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * What a single Flutter container screen (FlutterSingleContainerViewModel) and the global
 * navigation (GlobalNavViewModel) ask of the app: the Flutter remote config, the stored video
 * setting, search history, the app token and the web session cookie, and the user's data
 * ([LinkageComponent]: favourites, query history, settings, messages, orders).
 */
interface SingleContainerUseCase : ViewStateSource, LinkageComponent {
    /** The config known now (cached or defaults), before any fetch. */
    fun getInitialRemoteConfig(): FlutterRemoteConfigBusinessModel

    /** False while the cached config is still usable. */
    fun shouldFetchRemoteConfig(): Boolean

    fun loadRemoteConfig(): Single<FlutterRemoteConfigBusinessModel>

    fun observeRemoteConfig(): Observable<FlutterRemoteConfigBusinessModel>

    fun getVideoPlayBackSetting(): Observable<VideoSetting>

    fun fetchHistory(history: SearchHistory): Single<List<String?>>

    /** Emits once the token is renewed. */
    fun refreshAppToken(): Single<Unit>

    /** Sets [cookie] ("name=value") for [host] in the web views' cookie store. */
    fun setSessionCookie(host: String, cookie: String): Completable

    fun sessionId(): String

    /** The gender key the user chose last ("" when none). */
    fun getPreferredGenderKey(): String

    fun setPreferredGenderKey(genderKey: String)

    /** The app's language code (e.g. "ja"). */
    fun getCurrentLanguage(): String

    /** The FCM token this device registered for push. */
    val deviceToken: String

    /** The device hash the backend knows this device by ("" before the first registration). */
    fun deviceId(): String

    /** The device name sent with the device's registration. */
    val deviceName: String

    /** Stores the pay data the Flutter side sent. */
    fun update(data: Map<*, *>)

    /** Starts the payment with the stored pay data. */
    fun start()
}
