/*
 * When invoked, asks the cart badge use case to fetch cart products with true.
 */
package app.flutter.container

class ShowProgressLambda(private val owner: FlutterContainerFragment) : () -> Unit {
    override fun invoke() {
        owner.singleContainerViewModel.cartBadgeUseCase.fetchCartProducts(true)
    }
}
