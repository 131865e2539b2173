package app.cart

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class CartViewModel(
  val useCase: CartView,
  private val observeOnScheduler: Scheduler,
  private val subscribeOnScheduler: Scheduler
) : ViewModel() {

  /**
   * Cleared in onCleared together with the use case so no subscription outlives the view model.
   */
  val disposables = CompositeDisposable()

  /**
   * Starts at 0 so the bound view shows no items before the first count arrives.
   */
  val cartCount = ObservableInt(0)

  override fun onCleared() {
    disposables.clear()
    useCase.dispose()
  }

  /**
   * Keeps cartCount in step with the stored cart count; the screens clear disposables when they pause.
   */
  fun getCartData() {
    useCase.observeCartProductsCount()
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribe { cartCount.set(it) }
      .addTo(disposables)
  }


}
