/*
 * Pushes data into the view model's use case only when it is a Map; any other value, null
 * included, is ignored.
 */
package app.flutter.container

class PaymentDataForwarder(
    private val owner: FlutterContainerFragment
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        if (data is Map<*, *>) {
            val useCase = owner.singleContainerViewModel.useCase
            useCase.update(data)
        }
    }
}
