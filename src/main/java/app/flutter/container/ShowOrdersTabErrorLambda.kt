/*
 * Forwards an error to the Flutter engine as a SHOW_ORDERS_TAB native event, using the owner's
 * engine bindings.
 */
package app.flutter.container

import app.bridge.NativeEvent

class ShowOrdersTabErrorLambda(private val owner: FlutterContainerFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val viewModel = owner.singleContainerViewModel
        viewModel.sendEngineMessage(owner.engineBindings, NativeEvent.SHOW_ORDERS_TAB, error)
    }
}
