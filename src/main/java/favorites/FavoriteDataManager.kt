package favorites

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The wish list (implemented by FavoriteRepository): its l2 ids as [FAVORITE_ALL], kept on the device and
 * synchronised with the backend.
 */
interface FavoriteDataManager<PRODUCT_COLLECTION, FAVORITE_ALL : Any> {

    /** The wish list's ids, now and after every change. */
    fun observeFavoriteL2Ids(): Observable<FAVORITE_ALL>

    /** Replaces the ids kept on the device with the backend's. */
    fun fetchFavoriteAllIds(): Completable

    fun addFavoriteProduct(
        l1Id: String?,
        colorCode: String?,
        sizeCode: String?,
        pldCode: String?,
        l2Id: String?,
        isRepresentative: Boolean?,
        remoteUpdate: Boolean,
    ): Completable

    fun removeFavorites(ids: List<ProductIds>, retryAuth: Boolean, remoteUpdate: Boolean): Completable
}
