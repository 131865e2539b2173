/*
 * Keeps the favorite l2 ids in a local store and publishes each converted snapshot through a
 * BehaviorSubject. It can also mirror those changes to the remote favorite service. Adds and
 * removes change the local store and emit at once, when the method is called. Only then is a
 * remote Completable built, which may be a no-op. Remote work is routed through runSequentially,
 * so calls run one at a time in subscription order across every repository instance. Remote calls
 * are wrapped in auth handling that retries once with retrying turned off.
 */
package favorites

import app.api.Converter
import app.api.handleApiErrorCompletable
import app.api.handleApiErrorMaybe
import app.api.handleAuthErrorCompletable
import app.api.joinList
import com.quamenix.data.collection.entity.CollectionProductsIdsV2
import com.quamenix.data.product.entity.local.FavoriteProducts
import account.devices.DevicesDataManager
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Completable
import product.cache.LocalFavoriteStore
import favorite.RemoteFavoriteService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

class FavoriteRepository<PRODUCT_COLLECTION, FAVORITE_ALL : Any>(
    remote: RemoteFavoriteService,
    productCollectionMapper: Converter<PRODUCT_COLLECTION, FavoriteProducts>,
    favoriteAllMapper: Converter<FAVORITE_ALL, List<String>>,
    devicesDataManager: DevicesDataManager,
    favoriteAllLocal: FavoriteLocalStore,
    local: LocalFavoriteStore,
) : FavoriteDataManager<PRODUCT_COLLECTION, FAVORITE_ALL> {

    private val localDataSource = local
    private val remoteDataSource = remote
    private val productCollectionMapper = productCollectionMapper
    private val devicesDataManager = devicesDataManager
    private val favoriteAllMapper = favoriteAllMapper
    private val favoriteAllLocal = favoriteAllLocal
    /**
     * Seeded from the local store at construction, so a new subscriber gets the current snapshot
     * before any fetch.
     */
    private val favoriteL2IdsSubject: BehaviorSubject<FAVORITE_ALL> = BehaviorSubject.createDefault(
        favoriteAllMapper.convert(favoriteAllLocal.getAllL2Ids())
    )

    override fun observeFavoriteL2Ids(): Observable<FAVORITE_ALL> {
        // Wrapping hides the subject, so callers cannot cast the result back and push values into
        // it.
        return ObservableHide(favoriteL2IdsSubject)
    }

    override fun fetchFavoriteAllIds(): Completable {
        val source = handleApiErrorMaybe(
            remoteDataSource.getAllIds(),
            remoteDataSource.favoriteApiErrorConverter
        ).doOnSuccess { result ->
            val ids = result.result?.favorites?.keys ?: emptySet()
            val list = ArrayList(ids)
            // Clearing before adding makes the server's keys replace the local contents rather
            // than merge with them.
            favoriteAllLocal.clear()
            favoriteAllLocal.add(list)
            val l2Ids = favoriteAllMapper.convert(list)
            favoriteL2IdsSubject.onNext(l2Ids)
        }.ignoreElement()
        return source.handleAuthErrorCompletable(devicesDataManager, true) {
            // The retry fetches once more with auth retry disabled.
            source.handleAuthErrorCompletable(devicesDataManager, false) { source }
        }
    }

    override fun addFavoriteProduct(
        l1Id: String?,
        colorCode: String?,
        sizeCode: String?,
        pldCode: String?,
        l2Id: String?,
        isRepresentative: Boolean?,
        remoteUpdate: Boolean,
    ): Completable {
        return addFavorites(
            listOf(
                ProductIds(
                    l1Id,
                    colorCode,
                    sizeCode,
                    pldCode,
                    l2Id,
                    isRepresentative
                )
            ),
            retryAuth = true,
            remoteUpdate = remoteUpdate,
        )
    }

    override fun removeFavorites(ids: List<ProductIds>, retryAuth: Boolean, remoteUpdate: Boolean): Completable {
        // Entries without an l2Id are dropped. The local store and subject change here, before the
        // returned Completable is subscribed, even if it never is.
        val favoriteL2Ids = ids.mapNotNull { it.l2Id }
        favoriteAllLocal.remove(favoriteL2Ids)
        val l2Ids = favoriteAllMapper.convert(favoriteAllLocal.getAllL2Ids())
        favoriteL2IdsSubject.onNext(l2Ids)
        val source = if (remoteUpdate) {
            // The remaining l2 ids are joined into one string for the sync call, and a null join
            // result is sent as an empty string.
            syncRemoteFavorites(joinList(ids.mapNotNull { it.l2Id }) ?: "", retryAuth = true)
        } else {
            Completable.complete()
        }
        return runSequentially(source)
            .handleAuthErrorCompletable(devicesDataManager, retryAuth) { removeFavorites(ids, false, remoteUpdate) }
    }

    private fun addFavoritesRemote(ids: List<ProductIds>, retryAuth: Boolean): Completable {
        // Only entries with an l2Id are sent, and a null isRepresentative is sent as false, so
        // ProductIds(l2Id = "a", isRepresentative = null) becomes ("a", false).
        val gsaIds = ids.filter { it.l2Id != null }.map {
            CollectionProductsIdsV2(
                it.l2Id!!,
                it.isRepresentative ?: false,
            )
        }
        return handleApiErrorCompletable(
            remoteDataSource.addIds(gsaIds),
            remoteDataSource.favoriteApiErrorConverter
        ).handleAuthErrorCompletable(devicesDataManager, retryAuth) { addFavoritesRemote(ids, retryAuth = false) }
    }

    fun addFavorites(ids: List<ProductIds>, retryAuth: Boolean, remoteUpdate: Boolean): Completable {
        // Like removal, the local add and emission happen at call time, whether or not the result
        // is subscribed.
        favoriteAllLocal.add(ids.mapNotNull { it.l2Id })
        val l2Ids = favoriteAllMapper.convert(favoriteAllLocal.getAllL2Ids())
        favoriteL2IdsSubject.onNext(l2Ids)
        val source = if (remoteUpdate) {
            val list = ArrayList(ids)
            addFavoritesRemote(list, retryAuth = true)
        } else {
            Completable.complete()
        }
        return runSequentially(source)
            .handleAuthErrorCompletable(devicesDataManager, retryAuth) { addFavorites(ids, retryAuth = false, remoteUpdate) }
    }

    private fun syncRemoteFavorites(ids: String, retryAuth: Boolean): Completable {
        return handleApiErrorCompletable(
            remoteDataSource.syncIds(ids),
            remoteDataSource.favoriteApiErrorConverter
        ).handleAuthErrorCompletable(devicesDataManager, retryAuth) {
            syncRemoteFavorites(ids, retryAuth = false)
        }
    }

    /**
     * A lazily created singleton shared by all repositories, built under a lock so concurrent
     * first calls get one instance.
     */
    class ProcessCounter {
        companion object {
            private var INSTANCE: ProcessCounter? = null

            fun getInstance(): ProcessCounter {
                return INSTANCE ?: synchronized(this) {
                    INSTANCE ?: ProcessCounter().also {
                        INSTANCE = it
                    }
                }
            }
        }

        /**
         * processCount is the next number to hand out, and processNumbers emits the number whose
         * turn it is, starting at 0.
         */
        var processCount = 0
        val processNumbers = BehaviorSubject.createDefault(processCount)
    }

    // Each subscription takes the next number and waits until every earlier one has terminated.
    private fun runSequentially(completable: Completable): Completable = Completable.defer {
        // Because of defer, a number is taken at subscription time, not when runSequentially is
        // called.
        val processCounter = ProcessCounter.getInstance()
        // Numbers are handed out in subscription order: the first subscription gets 0, the next 1,
        // and so on.
        val myProcessNumber = processCounter.processCount
        processCounter.processCount += 1
        // Example: with subscriptions 0 and 1 waiting, 1 stays blocked until 0 terminates and
        // emits 1, and then its own work starts.
        Completable.fromObservable(
            processCounter.processNumbers.filter {
                it == myProcessNumber
            }.take(1)
        ).andThen(completable).doOnTerminate {
            processCounter.processNumbers.onNext(myProcessNumber + 1)
        }.doOnDispose {
            // A disposed call still passes the turn on once its number comes up.
            processCounter.processNumbers.filter { it == myProcessNumber }.take(1)
                .subscribe { processCounter.processNumbers.onNext(myProcessNumber + 1) }
        }
    }
}
