package app.entitymap

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import core.Signal
import jp.b_2

/**
 * Only state holder: the price is kept as a number apart from its currency unit, both default to
 * empty or zero.
 */
class ProductSignalViewModel : ViewModel() {
  val loadSignal = b_2.create<Signal>()
  val refreshSignal = b_2.create<Signal>()
  val productId = ObservableField("")
  val currencyUnit = ObservableField("")
  val priceNumber = ObservableField(0f)
  val sizeId = ObservableField("")
}
