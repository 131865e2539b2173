package app.cart

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CartViewModel(
  private val useCase: CartView,
  private val observeOnScheduler: Scheduler,
  private val subscribeOnScheduler: Scheduler
) : ViewModel() {

  /**
   * Cleared in onCleared together with the use case so no subscription outlives the view model.
   */
  private val disposables = CompositeDisposable()

  /**
   * Starts at 0 so the bound view shows no items before the first count arrives.
   */
  val cartCount = ObservableInt(0)

  override fun onCleared() {
    disposables.clear()
    useCase.dispose()
  }


}
