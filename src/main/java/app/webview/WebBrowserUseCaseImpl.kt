package app.webview

import app.account4.AccountPreferences
import app.account4.RxSettingsStore
import bodygram.BodygramDataManagerProvider
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.product.GarmentSupportBusinessModel
import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache

class WebBrowserUseCaseImpl(
    subscribeOnScheduler: mo.p_2,
    observeOnScheduler: mo.p_2,
    networkStateObserver: NetworkMonitor,
    val accountPreferences: AccountPreferences,
    val commonPreferencesDataManager: RxSettingsStore,
    val bodygramMySizeAssistDataManager: BodygramDataManagerProvider<GarmentSupportBusinessModel>
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), WebBrowserUseCase {

    override fun saveValue(key: String, value: String) =
            commonPreferencesDataManager.putValue(key, value)

    /**
     * A missing token becomes an empty string, so callers test emptiness instead of null.
     */
    override fun getAccountToken(): String = accountPreferences.getAccountToken() ?: ""

    override fun clearRecommendedSize() = bodygramMySizeAssistDataManager.clearRecommendedSize()

    override fun saveRecommendedSize(productId: String, size: String) {
        // The cache entry is filled before it is handed to the data manager.
        bodygramMySizeAssistDataManager.saveRecommendedSize(BodyGramRecommendedSizeCache().apply {
            this.setProductId(productId)
            this.setRecommendedSize(size)
        })
    }

    override fun fetchBodygramEstimation(productId: String) = bodygramMySizeAssistDataManager
        .fetchRecommendedSize(getValue("pref_key_bodygram_estimation_token"), productId)
        .subscribeOn(subscribeOnScheduler)

    /**
     * Access tokens are observed through fetchUserId and account ids through fetchUserName; keep
     * these pairings when changing the store.
     */
    override fun observeAccessToken(): mo.l_2<String> = commonPreferencesDataManager.fetchUserId()

    override fun observeAccountId(): mo.l_2<String> = commonPreferencesDataManager.fetchUserName()

    /**
     * Runs synchronously through execute(), unlike saveValue and saveUserId.
     */
    override fun saveAccessToken(token: String) {
        commonPreferencesDataManager.setAccessToken(token).execute()
    }

    /**
     * The user id is written with setCookie; syncSessionCookie passes the httpSessionId cookie
     * value here.
     */
    override fun saveUserId(id: String) = commonPreferencesDataManager.setCookie(id)

    override fun getValue(key: String) = commonPreferencesDataManager.getLocalizedValue(key)

    /**
     * Supplies the session value that syncSessionCookie writes back as httpSessionId.
     */
    override fun getSessionId(): String = commonPreferencesDataManager.getTitle()
}
