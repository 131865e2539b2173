/*
 * Builds a view model that, at construction, subscribes to favoriteListUseCase's entity stream and
 * republishes each emission as ErrorData through favoriteListSubject. Work is subscribed on the io
 * scheduler and observed on the main thread. The subscription is added to the inherited
 * disposables, so it lives until those are disposed.
 */
package app.favorite

import analytics.AnalyticsTracker2
import analytics.CertonaDataListener
import app.common2.ErrorData
import app.favorites.FavoritesEntry
import app.viewmodel.BaseViewModel
import com.quamenix.data.bodygram.entity.ProductInfo
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

class FavoriteListPresenter(
    private val useCase: FavoriteProductsUseCase,
    private val favoriteListUseCase: FavoritesEntry,
    firebaseAnalyticsManager: AnalyticsTracker2,
    private val certonaDataCollectionManager: CertonaDataListener,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BaseViewModel(useCase) {
    /**
     * As a PublishSubject it replays nothing, so a subscriber sees only errors emitted after it
     * subscribes.
     */
    private val favoriteListSubject = PublishSubject.create<ErrorData>()

    private val productInfoData = ArrayList<ProductInfo>()

    private val selectedProductInfoData = PublishSubject.create<Any>()
    private val categoryViewModel = PublishSubject.create<Any>()

    init {

        favoriteListUseCase
            .getEntity()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy {
                // Each emitted entity is converted by mapError before being pushed to the subject.
                favoriteListSubject.onNext(mapError(it))
            }.addTo(disposables)
    }
}
