package app.login

import app.uri.FakeDevices
import android.app.Application
import android.webkit.CookieManager
import app.uri.AppComponent
import favorite.model.FavoriteAllBusinessModel
import favorites.FavoriteDataManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import product.cache.LocalFavoriteStore
import javax.inject.Provider

/**
 * Log-out as the component builds it: the web login's LoginContract.clearSession (AccountSessionClearerImpl)
 * ends the stored session and removes the web view's access token. The stores kept in ObjectBox (devices, favourites,
 * the wish-list products) are replaced, as ObjectBox has no engine on Arm.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogOutTest {

    private val devices = FakeDevices()

    @Test
    fun clearSessionEndsTheStoredSession() {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        var productsCleared = 0
        component.deviceRepositoryProvider = Provider { devices }
        component.productCacheProvider = Provider {
            object : LocalFavoriteStore {
                override fun refreshCache() {}
                override fun clear() { productsCleared++ }
            }
        }
        component.favoriteDataManagerProvider = Provider {
            object : FavoriteDataManager<Any, FavoriteAllBusinessModel> {
                override fun observeFavoriteL2Ids(): Observable<FavoriteAllBusinessModel> = Observable.never()
                override fun fetchFavoriteAllIds(): Completable = Completable.complete()
                override fun addFavoriteProduct(l1Id: String?, colorCode: String?, sizeCode: String?, pldCode: String?,
                    l2Id: String?, isRepresentative: Boolean?, remoteUpdate: Boolean) = Completable.complete()
                override fun removeFavorites(ids: List<favorites.ProductIds>, retryAuth: Boolean, remoteUpdate: Boolean) = Completable.complete()
            }
        }
        // a signed-in member, as LoginResultHandler stores one, and the web view's token cookie
        val account = component.accountPreferencesProvider.get()
        account.putMemberId("1001")
        account.saveSessionId("S-1001")
        account.setLoggedIn(true)
        val site = component.endpointConfigProvider.get().getApiBaseUrl()
        CookieManager.getInstance().setCookie(site, "access_token=T-1001")
        assertTrue(CookieManager.getInstance().getCookie(site).contains("access_token"))

        component.loginContractProvider.get().clearSession()

        assertFalse(CookieManager.getInstance().getCookie(site).orEmpty().contains("access_token"))
        assertFalse(account.isLoggedIn())
        assertTrue(account.getSessionId().isNullOrEmpty())
        assertEquals(1, productsCleared)
    }
}
