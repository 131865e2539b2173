/*
 * Backs WebBrowserUseCase with three stores. Account preferences serve the access-token read. The
 * settings store holds keyed values, ids, the session id and the token write. The size data
 * manager keeps recommended sizes. Most calls delegate directly, but fetchBodygramEstimation
 * chains getValue into the size request, so the estimation token must already be saved under its
 * key.
 */
package app.webview

import app.account4.AccountPreferences
import app.account4.RxSettingsStore
import bodygram.BodygramDataManagerProvider
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.product.GarmentSupportBusinessModel
import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache

class WebBrowserUseCaseImpl(
    subscribeOnScheduler: io.reactivex.rxjava3.core.Scheduler,
    observeOnScheduler: io.reactivex.rxjava3.core.Scheduler,
    networkStateObserver: NetworkMonitor,
    val accountPreferences: AccountPreferences,
    val commonPreferencesDataManager: RxSettingsStore,
    val bodygramMySizeAssistDataManager: BodygramDataManagerProvider<GarmentSupportBusinessModel>
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), WebBrowserUseCase {

    override fun saveValue(key: String, value: String) =
            commonPreferencesDataManager.putValue(key, value)

    /**
     * A missing token reads as an empty string. This reads account preferences, while
     * saveAccessToken writes to the settings store.
     */
    override fun getAccountToken(): String = accountPreferences.getAccessToken() ?: ""

    override fun clearRecommendedSize() = bodygramMySizeAssistDataManager.clearRecommendedSize()

    override fun saveRecommendedSize(productId: String, size: String) {
        // Wraps the product id and size in a new cache entry and hands it to the size data
        // manager.
        bodygramMySizeAssistDataManager.saveRecommendedSize(BodyGramRecommendedSizeCache().apply {
            this.productId = productId
            this.recommendedSize = size
        })
    }

    /**
     * Subscribes on the subscribe scheduler passed at construction and leaves observing to the
     * caller.
     */
    override fun fetchBodygramEstimation(productId: String) = bodygramMySizeAssistDataManager
        .fetchRecommendedSize(getValue("pref_key_bodygram_estimation_token"), productId)
        .subscribeOn(subscribeOnScheduler)

    /**
     * Access tokens are observed through getUserId and account ids through getUserName; keep
     * these pairings when changing the store.
     */
    override fun observeAccessToken(): io.reactivex.rxjava3.core.Observable<String> = commonPreferencesDataManager.getUserId()

    override fun observeAccountId(): io.reactivex.rxjava3.core.Observable<String> = commonPreferencesDataManager.getUserName()

    /**
     * Runs synchronously through blockingAwait(), unlike saveValue and saveUserId.
     */
    override fun saveAccessToken(token: String) {
        commonPreferencesDataManager.setAccessToken(token).blockingAwait()
    }

    /**
     * The id is stored through setCookie; syncSessionCookie passes the httpSessionId cookie value
     * here.
     */
    override fun saveUserId(id: String) = commonPreferencesDataManager.setCookie(id)

    /**
     * saveValue writes through putValue, so both calls must address the same keys for saved values
     * to be read back.
     */
    override fun getValue(key: String) = commonPreferencesDataManager.getLocalizedValue(key)

    /**
     * Comes from the settings store's getTitle; syncSessionCookie writes it back as httpSessionId
     * only when it is not empty.
     */
    override fun getSessionId(): String = commonPreferencesDataManager.getTitle()
}
