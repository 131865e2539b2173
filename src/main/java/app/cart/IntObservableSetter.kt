/*
 * Function that writes a given Int into the view model's cartCount field.
 */
package app.cart

class IntObservableSetter(
  private val viewModel: CartViewModel
) :
  kotlin.jvm.functions.Function1<Int, kotlin.Unit> {
  override fun invoke(p1: kotlin.Int) {
    viewModel.cartCount.set(p1)
  }
}
