/*
 * Wraps one deferred unit of work as an RxJava Action whose behavior is picked by taskType, with
 * three untyped slots (owner, payload, extra) whose meaning differs per case. A caller builds the
 * task through a constructor and later calls run, which casts the slots and then writes cookies,
 * rewrites the local product cache, reports a wish-list event or pushes a value into a stream.
 * Each branch casts without checking, so the slot types a caller passes must suit its taskType or
 * run throws at the cast.
 */
package app.cookie

import app.bridge.ScreenKey
import app.common2.UserDataRepository
import app.consent2.GlobalNavViewModel
import app.favorites.FavoritesStateViewModel
import app.login.LoginPresenter
import com.quamenix.data.product.entity.local.ProductCache
import com.quamenix.data.product.entity.local.ProductCache_
import com.quamenix.data.product.entity.local.ProductColorCache
import com.quamenix.data.product.entity.local.ProductSkuCache
import favorites.FavoritesHelper
import io.objectbox.kotlin.inValues
import io.objectbox.query.QueryBuilder
import product.cache.ProductCacheRepository2
import io.reactivex.rxjava3.functions.Action

/** Runs one of several deferred actions, chosen by [taskType]. */
class ProductSyncTask : Action {
    override fun run() {
        // Values 0 to 6 each have their own branch; any other value, including a negative one,
        // goes to the login branch at the end.
        when (taskType) {
            0 -> {
                val cookieSync = owner as WebCookieStore
                val url = payload as String
                val value = extra as String
                // A single cookie is written and then flushed at once.
                cookieSync.cookieManager.setCookie(url, value)
                cookieSync.cookieManager.flush()
            }

            1 -> {
                val values = payload as List<String?>
                val cookieSync = owner as WebCookieStore
                val urls = extra as List<String>
                for (value in values) {
                    // Empty urls are skipped, so values ["a=1","b=2"] and urls ["x","","y"] give
                    // four setCookie calls; a null value is passed on unchanged.
                    for (url in urls.filter { it.length > 0 }) {
                        cookieSync.cookieManager.setCookie(url, value)
                    }
                }
                // Flushes once after all writes, not once per cookie.
                cookieSync.cookieManager.flush()
            }

            2 -> {
                // The List casts are unchecked, so a wrong element type only fails when an element
                // is used.
                val productsToRemove = owner as List<ProductCache>
                val productCacheRepository = payload as ProductCacheRepository2
                val productsToAdd = extra as List<ProductCache>
                val favoriteColors = emptyList<ProductColorCache>().toMutableList()
                for (product in productsToRemove) {
                    val colors = product.colors
                        ?.filter { it.isFavorite == true }
                        ?.map { it }
                        ?: emptyList()
                    favoriteColors.addAll(colors)
                }
                // Only colors with isFavorite == true are deleted from the color box; a product
                // with null colors adds nothing.
                productCacheRepository.colorBox.remove(favoriteColors)

                // merge entries sharing a product id into one product
                val newProducts = ArrayList<ProductCache>()
                // The first product seen for a productId is kept and later ones only donate
                // colors: A(p1, colors 01,02) then B(p1, colors 02,03) leaves A with 01,02,03 plus
                // a new sku built from B and color 03, and B is dropped.
                for (product in productsToAdd) {
                    val duplicate = newProducts.firstOrNull { it.productId == product.productId }
                    if (duplicate != null) {
                        product.colors?.let { colors ->
                            for (color in colors) {
                                val duplicateColor = duplicate.colors
                                    ?.firstOrNull { it.displayCode == color.displayCode }
                                // Colors are compared by displayCode; if duplicate.colors is null
                                // the safe calls add nothing.
                                if (duplicateColor == null) {
                                    duplicate.colors?.add(color)
                                    duplicate.skus?.add(FavoritesHelper.createSku(product, color))
                                }
                            }
                        }
                    } else {
                        // Only products where repSku is non-null get a sku for their
                        // representative color, which may be null when no color matches.
                        if (product.repSku != null) {
                            product.skus?.let { skus ->
                                val repColor = product.colors
                                    ?.firstOrNull { it.displayCode == product.repColorDisplayCode }
                                skus.add(FavoritesHelper.createSku(product, repColor))
                            }
                        }
                        // Flags are cleared only on kept products, not on donor duplicates.
                        product.flags = emptyList()
                        newProducts.add(product)
                    }
                }

                val productBox = productCacheRepository.productBox
                // The lookup ignores case but the match below uses ==, so an old product whose
                // productId differs only in letter case is fetched yet never merged.
                val oldProducts = productBox.query().inValues(
                    ProductCache_.productId,
                    newProducts.mapNotNull { it.productId }.toTypedArray(),
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                ).build().find()
                for (product in newProducts) {
                    // This put stores the product before merging; the batch put after the loop
                    // stores the ids, favorites and timestamps copied here.
                    productBox.put(product)
                    val oldProduct = oldProducts.firstOrNull { product.productId == it.productId }
                    if (oldProduct != null) {
                        product.mergeMissing(oldProduct)
                        product.colors?.let { colors ->
                            for (color in colors) {
                                // Colors are matched by code here, not by displayCode as in the
                                // duplicate merge; taking oldColor.id lets the later put overwrite
                                // the stored color instead of adding one.
                                val oldColor = oldProduct.colors?.firstOrNull { color.code == it.code }
                                if (oldColor != null) {
                                    color.id = oldColor.id
                                    // A null old sortIndex keeps the new one, while favorite state
                                    // is always taken from the old color.
                                    oldColor.sortIndex?.let { color.sortIndex = it }
                                    color.isFavorite = oldColor.isFavorite
                                    // Unsynced state and its count carry over only from an
                                    // unsynced old color; a synced old color leaves the new values
                                    // as they are.
                                    if (oldColor.isSynced == false) {
                                        color.isSynced = oldColor.isSynced
                                        color.unsyncedCount = oldColor.unsyncedCount
                                    }
                                }
                            }
                        }
                        product.skus?.let { skus ->
                            for (sku in skus) {
                                val oldSku = oldProduct.skus?.firstOrNull {
                                    // A sku matches only when both color code and size code agree;
                                    // two null codes count as equal.
                                    sku.color?.code == it.color?.code &&
                                        sku.size?.code == it.size?.code
                                }
                                if (oldSku != null) {
                                    sku.id = oldSku.id
                                }
                            }
                        }
                    }
                    product.refreshTimeStamp = System.currentTimeMillis()
                }
                productBox.put(newProducts)
                // When nothing was added and the box now holds no products, an empty list is
                // emitted so observers see the cleared state.
                if (productsToAdd.isEmpty() && productCacheRepository.fetchProducts(0, 1).isEmpty()) {
                    productCacheRepository.products.onNext(emptyList())
                }
            }

            3 -> {
                val productsToRemove = owner as List<ProductCache>
                val productCacheRepository2 = payload as ProductCacheRepository2
                val productsToAdd = extra as List<ProductCache>
                val favoriteSkus = emptyList<ProductSkuCache>().toMutableList()
                for (product in productsToRemove) {
                    // Same flow as case 2, but here favorites live on skus, so favorite skus are
                    // deleted instead of colors.
                    val skus = product.skus?.filter { it.isFavorite } ?: emptyList()
                    favoriteSkus.addAll(skus)
                }
                productCacheRepository2.productSkuBox.remove(favoriteSkus)
                // The lock keeps this read, merge and write sequence from interleaving with other
                // code that synchronizes on the same repository instance.
                synchronized(productCacheRepository2) {
                    val productsToSave = FavoritesHelper.copyProducts(productsToAdd)
                    // Chained conditions combine with AND, so pairs (p1,a) and (p2,b) also fetch a
                    // stored (p1,b), which the exact pair match below ignores.
                    val oldProducts = productCacheRepository2.productBox.query()
                        .inValues(
                            ProductCache_.productId,
                            productsToSave.mapNotNull { it.productId }.toTypedArray(),
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .inValues(
                            ProductCache_.priceGroupSequence,
                            productsToSave.mapNotNull { it.priceGroupSequence }.toTypedArray(),
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .build().find()
                    for (product in productsToSave) {
                        // As in case 2, this put runs before merging and the batch put after the
                        // loop saves the merged state.
                        productCacheRepository2.productBox.put(product)
                        val oldProduct = oldProducts.firstOrNull {
                            product.productId == it.productId &&
                                it.priceGroupSequence == product.priceGroupSequence
                        }
                        if (oldProduct != null) {
                            product.mergeMissing(oldProduct)
                            productCacheRepository2.mergeSkus(product, oldProduct)
                            ProductCacheRepository2.mergeColors(product, oldProduct)
                        }
                        product.refreshTimeStamp = System.currentTimeMillis()
                    }
                    productCacheRepository2.productBox.put(productsToSave)
                }
                // This check runs after the lock is released.
                if (productsToAdd.isEmpty() && productCacheRepository2.fetchProducts(0, 1).isEmpty()) {
                    productCacheRepository2.products.onNext(emptyList())
                }
            }

            4 -> {
                val userDataRepository = owner as UserDataRepository
                val productId = payload as String
                val productName = extra as String
                userDataRepository.appsFlyerManager.trackWishList(productId, productName)
            }

            5 -> {
                val favoritesStateViewModel = owner as FavoritesStateViewModel
                val productName = payload as String
                val productId = extra as String
                favoritesStateViewModel.appsFlyerManager.trackWishList(productName, productId)
            }

            6 -> {
                val globalNavViewModel = owner as GlobalNavViewModel
                val pageInfo = extra as ScreenKey
                val url = payload as String
                globalNavViewModel.pageInfoRelay.onNext(Pair(pageInfo.key, url))
            }

            else -> {
                val locationHeaderUrl = payload as String
                val loginPresenter = owner as LoginPresenter
                val redirectUrl = extra as String
                // With an empty location header the redirect url is emitted as finished; otherwise
                // the header url is emitted for loading.
                if (locationHeaderUrl.isEmpty()) {
                    loginPresenter.setCookieFinishedSubject.onNext(redirectUrl)
                } else {
                    loginPresenter.loadLocationHeaderUrl
                        .onNext(locationHeaderUrl)
                }
            }
        }
    }

    @JvmField
    val taskType: Int

    constructor(taskType: Int, owner: Any?, payload: Any?, extra: Any?) {
        this.taskType = taskType
        this.owner = owner
        this.payload = payload
        this.extra = extra
    }

    /**
     * Takes the same slots as the first constructor in another order, with taskType last, so
     * arguments must follow the order of the constructor chosen.
     */
    constructor(payload: Any?, owner: Any?, extra: Any?, taskType: Int) {
        this.taskType = taskType
        this.payload = payload
        this.owner = owner
        this.extra = extra
    }

    /**
     * Fixes taskType to 6 for the page-info branch; a null argument is accepted here but makes run
     * fail at its cast.
     */
    constructor(globalNavViewModel: GlobalNavViewModel?, pageInfo: ScreenKey?, url: String?) {
        this.taskType = 6
        this.owner = globalNavViewModel
        this.extra = pageInfo
        this.payload = url
    }

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val extra: Any?
}
