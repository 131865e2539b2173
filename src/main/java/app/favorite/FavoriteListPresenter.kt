package app.favorite

import analytics.AnalyticsTracker2
import analytics.CertonaDataListener
import app.common2.ErrorData
import app.favorites.FavoritesEntry
import app.viewmodel.BaseViewModel
import ep.addTo
import ep.subscribeBy
import ip.Schedulers
import jp.PublishSubject
import lo.AndroidSchedulers
import mo.Scheduler

class FavoriteListPresenter(
    private val useCase: FavoriteProductsUseCase,
    private val favoriteListUseCase: FavoritesEntry,
    firebaseAnalyticsManager: AnalyticsTracker2,
    private val certonaDataCollectionManager: CertonaDataListener,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BaseViewModel(useCase) {
    /**
     * Each error state from favoriteListUseCase is converted to ErrorData and republished here.
     */
    private val favoriteListSubject = PublishSubject.create<ErrorData>()

    private val productInfoData = ArrayList<ProductInfo>()

    private val selectedProductInfoData = PublishSubject.create<Any>()
    private val categoryViewModel = PublishSubject.create<Any>()

    init {

        // The subscription is added to disposables, so it ends when the view model's disposables
        // are cleared.
        favoriteListUseCase
            .getErrorState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy {
                favoriteListSubject.onNext(BaseViewModel.toErrorData(it))
            }.addTo(disposables)
    }
}
