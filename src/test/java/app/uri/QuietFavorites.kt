/*
 * Answers every FavoriteDataManager call without storing anything. The id stream emits nothing,
 * and fetches, adds and removals all complete at once, whatever their arguments.
 */
package app.uri

import favorite.model.FavoriteAllBusinessModel
import favorites.FavoriteDataManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** The favourites the tests give `AppComponent.favoriteDataManagerProvider` (the real one's store is ObjectBox): none, every change accepted. */
class QuietFavorites : FavoriteDataManager<Any, FavoriteAllBusinessModel> {
    /**
     * Observable.never() never emits, so observers see no favourites list at all, not even an
     * empty one.
     */
    override fun observeFavoriteL2Ids(): Observable<FavoriteAllBusinessModel> = Observable.never()
    override fun fetchFavoriteAllIds(): Completable = Completable.complete()
    override fun addFavoriteProduct(l1Id: String?, colorCode: String?, sizeCode: String?, pldCode: String?,
        l2Id: String?, isRepresentative: Boolean?, remoteUpdate: Boolean) = Completable.complete()
    override fun removeFavorites(ids: List<favorites.ProductIds>, retryAuth: Boolean, remoteUpdate: Boolean) = Completable.complete()
}
