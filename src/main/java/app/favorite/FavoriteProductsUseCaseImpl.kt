/*
 * Implements the favorites use case on top of BasePresenter, which receives both schedulers and
 * the network monitor. The product and favorites data managers are kept as fields. The class body
 * declares only one subject.
 */
package app.favorite

import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.product.CollectionProductBusinessModel
import app.product.NextProductBusinessModel
import app.product.PDPBannerBusinessModel
import app.product.ProductBusinessModel
import favorite.model.FavoriteAllBusinessModel
import favorites.FavoriteDataManager
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import product.ProductMaterialBusinessModel
import product.cache.ProductDataManager

/**
 * The subscribe scheduler is passed to BasePresenter before the observe scheduler, matching its
 * parameter order.
 */
class FavoriteProductsUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val productDataManager: ProductDataManager<ProductBusinessModel, ProductMaterialBusinessModel, out Any, out Any, PDPBannerBusinessModel, NextProductBusinessModel, CollectionProductBusinessModel>,
    private val favoritesDataManager: FavoriteDataManager<out Any, FavoriteAllBusinessModel>
) : BasePresenter(
    subscribeOnScheduler,
    observeOnScheduler,
    networkStateObserver
), FavoriteProductsUseCase {

    /**
     * A PublishSubject, so any subscriber would receive only items emitted after subscribing.
     */
    private val subjectFavoriteAllData = PublishSubject.create<Any>()

}
