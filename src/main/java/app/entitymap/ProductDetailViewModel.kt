/*
 * Holds product detail screen state for data binding: favourite, price, rating, badge, stock and
 * cart fields, session identifiers, and RxJava subjects for load, refresh and retry requests.
 */
package app.entitymap

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class ProductDetailViewModel : ViewModel() {
  /**
   * Favourite state is held as a string, not a boolean, and starts empty.
   */
  val isFavorite = ObservableField("")
  val favoriteId = ObservableField("")
  val price = ObservableField("")
  val rating = ObservableFloat(0f)
  val badge = ObservableField("")
  val isOnline = ObservableBoolean(false)
  val productInfo = ObservableArrayList<Any>()
  val isAddToCart = ObservableBoolean(false)
  /**
   * Cart quantity starts at 1, not 0.
   */
  val addToCartCount = ObservableField(1)
  /**
   * The no-argument ObservableBoolean starts false, like the other flags.
   */
  val isNoSize = ObservableBoolean()
  val deviceId = ObservableField("")
  val designId = ObservableField("")
  val sessionId = ObservableField("")
  val sizeHeader = ObservableField("")
  /**
   * Held as a Boolean despite the id name.
   */
  val reviewId = ObservableField(false)
  val reviewCount = ObservableField("")
  val isTopbarImmersive = ObservableBoolean(false)
  val isLowStock = ObservableBoolean(false)
  val loadSignal = PublishSubject.create<Any>()
  val refreshSignal = PublishSubject.create<Any>()
  val retrySignal = PublishSubject.create<Any>()
}
