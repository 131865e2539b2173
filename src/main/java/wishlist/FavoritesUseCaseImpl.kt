package wishlist

import app.common.NetworkMonitor
import app.common2.BasePresenter
import favorite.model.FavoriteAllBusinessModel
import favorites.FavoriteDataManager
import io.reactivex.rxjava3.core.Scheduler

/**
 * Default implementation of [WishlistUseCase].
 *
 */
internal class FavoritesUseCaseImpl(
  subscribeOnScheduler: Scheduler,
  observeOnScheduler: Scheduler,
  networkStateObserver: NetworkMonitor,
  private val favoritesDataManager: FavoriteDataManager<Any, FavoriteAllBusinessModel>
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver),
  WishlistUseCase
