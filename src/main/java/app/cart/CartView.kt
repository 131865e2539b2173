/*
 * Contract for cart count work: push a count, start a fetch, and observe count updates.
 */
package app.cart

import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Observable

interface CartView : ViewStateSource {
  fun showCartCount(cartCount: Int)

  fun fetchCartProducts(
    isCartCountRequest: Boolean,
  )

  fun observeCartProductsCount(): Observable<Int>


}
