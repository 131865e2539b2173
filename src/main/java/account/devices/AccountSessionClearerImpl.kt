/*
 * Wipes local account state on logout. clearSessionAndCache clears favorites, basket count, search
 * history, stores, CMS cache, linkage, the cache directory and cookies, and the flag gates the
 * settings reset. clearSession clears only login, favorites, linkage and cookies.
 */
package account.devices

import app.account4.AccountPreferencesDataManager
import app.account4.SettingsStore
import app.basket.BasketLocalDataSource
import app.cms.CmsLocalDataSource
import app.cookie.WebCookieSync
import account.LinkageLocalStore
import app.store.repository.LocalStoreSource
import app.searchhistory.SearchHistoryDao
import product.cache.LocalFavoriteStore
import java.io.File

class AccountSessionClearerImpl(
    val accountPreferences: AccountPreferencesDataManager,

    val cookieManager: WebCookieSync,

    val productLocal: LocalFavoriteStore,

    val basketLocal: BasketLocalDataSource,

    val searchLocal: SearchHistoryDao,

    val storeLocal: LocalStoreSource,

    val cmsLocal: CmsLocalDataSource,

    val linkageLocal: LinkageLocalStore,

    val cacheDir: File,

    val commonPreferences: SettingsStore
) : AccountSessionClearer {

    val region = "jp"

    override fun clearSessionAndCache(flag: Boolean) {

        // Both logOut arguments follow the flag; the returned Completable is only subscribed, and
        // its outcome is not observed here.
        accountPreferences.logOut(flag, flag).subscribe()

        if (flag) {
            commonPreferences.clearAll()
        }
        productLocal.clear()
        basketLocal.sharedPreferences.edit().putInt("basket_item_count", 0).apply()

        // With region fixed to "jp" this check is false, so search history is cleared.
        if (!region.equals("EU", ignoreCase = true)) {
            searchLocal.clear()
        }

        storeLocal.clear()
        cmsLocal.cacheFile.delete()
        linkageLocal.linkageResult = null
        linkageLocal.isLinked = false

        // deleteRecursively removes the directory itself as well as its contents.
        cacheDir.deleteRecursively()

        cookieManager.clearCookies().subscribe()
    }

    override fun clearSession() {
        accountPreferences.logOut(true, true).subscribe()

        productLocal.clear()

        linkageLocal.linkageResult = null
        linkageLocal.isLinked = false

        cookieManager.clearCookies().subscribe()
    }
}
