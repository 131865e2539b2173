/*
 * Holds product signal state: RxJava subjects for load and refresh, and product, currency, price
 * and size fields that start empty or at zero.
 */
package app.entitymap

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import core.Signal
import io.reactivex.rxjava3.subjects.PublishSubject

class ProductSignalViewModel : ViewModel() {
  val loadSignal = PublishSubject.create<Signal>()
  val refreshSignal = PublishSubject.create<Signal>()
  val productId = ObservableField("")
  val currencyUnit = ObservableField("")
  val priceNumber = ObservableField(0f)
  val sizeId = ObservableField("")
}
