/*
 * Decides how the stored cart count changes when cart products are fetched. fetchCartProducts zips
 * three sources (the remote cart badge flag, the linkage flag and the basket id) and then either
 * resets the count, asks the manager to refresh it, or reads it from a basket fetch. Every count
 * change goes through accountPreferencesDataManager, whose count subject observeCartProductsCount
 * exposes as a stream. Each subscription is added to the inherited disposables, so it ends when
 * they are cleared.
 */
package app.cart

import app.account4.AccountPreferencesDataManager
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.product.BasketOrderDetailBusinessModel
import app.gate.RemoteConfigBusinessModel
import basket.BasketProductCountBusinessModel
import basket.L2StoreBasketResultBusinessModel
import basket.L2StoreBasketsResultBusinessModel
import app.remote.basket.BasketFetcher
import remoteconfig.RemoteConfigStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit

class CartPresenter constructor(
  subscribeOnScheduler: Scheduler,
  observeOnScheduler: Scheduler,
  networkStateObserver: NetworkMonitor,
  private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
  private val accountPreferencesDataManager: AccountPreferencesDataManager,
  private val accountDataPreferencesDataManager: AccountPreferencesDataManager,
  private val storeBasketDataManager: BasketFetcher<
      BasketOrderDetailBusinessModel,
      BasketProductCountBusinessModel,
      L2StoreBasketResultBusinessModel,
      L2StoreBasketsResultBusinessModel,
      >,
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), CartView {

  override fun showCartCount(cartCount: Int) {
    accountPreferencesDataManager.notifyCartProductsCount(cartCount).executeCall()
  }

  override fun fetchCartProducts(
    isCartCountRequest: Boolean,
  ) {

    // A remote config error reads as badge disabled, so the count gets reset below.
    val isCartBadgeEnabled =
      remoteConfigDataManager.fetchRemote().flatMap(StoreIdMapper::invoke).onErrorReturn { false }

    // A failed linkage lookup reads as no account rather than failing the zip.
    val hasAccount = accountDataPreferencesDataManager.hasLinkage()
      .subscribeOn(observeOnScheduler)
      .observeOn(subscribeOnScheduler)
      .onErrorReturn { false }

    // Unlike the other two sources, an error here is not replaced, so it fails the whole zip.
    val linkage = accountPreferencesDataManager.getBasketId()
      .flatMap(JustSingleMapper::invoke)

    Single.zip(isCartBadgeEnabled, hasAccount, linkage) { enableCartBadge, hasAccount, basketId ->
      Triple(enableCartBadge, hasAccount, basketId)
    }
      .subscribeOn(observeOnScheduler)
      .observeOn(subscribeOnScheduler)
      .subscribe { (enableCartBadge, hasAccount, basketId) ->

        if (enableCartBadge) {

          // The count is reset only when there is no linkage and an empty basket id, since there
          // is nothing to fetch.
          if (!hasAccount && basketId.isEmpty()) {

            accountPreferencesDataManager.resetCartProductsCount().executeCall()

          } else {

            if (isCartCountRequest) {
              // Waits 500 ms before fetching, then stores the sum of ec, store and guest counts;
              // for example 2 + 1 + 0 stores 3.
              storeBasketDataManager.fetchBasket(basketId)
                .delay(500, TimeUnit.MILLISECONDS, observeOnScheduler)
                .subscribeOn(observeOnScheduler)
                .observeOn(subscribeOnScheduler)
                .doOnSuccess { basketResponse ->
                  accountPreferencesDataManager.notifyCartProductsCount(
                      basketResponse.ec + basketResponse.store + basketResponse.guest
                    ).executeCall()
                }
                .doOnError {
                  // A failed fetch resets the count, and the empty subscribe handlers keep the
                  // error from going unhandled.
                  accountPreferencesDataManager.resetCartProductsCount().executeCall()
                }
                .toObservable()
                .subscribe({}, {})
                .addTo(disposables)
            } else {

              // Without a count request no basket fetch happens; the manager's refresh call is
              // used instead.
              accountPreferencesDataManager.refreshCartProductsCount().executeCall()
            }
          }
        } else {

          // With the badge disabled the count is reset whatever the account or basket state.
          accountPreferencesDataManager.resetCartProductsCount().executeCall()
        }
      }.addTo(disposables)

  }

  override fun observeCartProductsCount(): Observable<Int> {
    // hide() keeps callers from casting back to the subject and pushing their own values.
    return accountPreferencesDataManager.getCartProductsCountSubject().hide()
  }
}
