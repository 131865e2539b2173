/*
 * Ignores the holder, logs under the UQPAY tag and sends OPEN_PAYMENT_OPTION to the Flutter engine
 * through the owner's engine bindings.
 */
package app.flutter.container

import app.dormetor.DefaultHolder
import app.bridge.NativeEvent
import app.log.Logger

class OpenPaymentOptionHandler(
    private val owner: FlutterContainerFragment
) : (DefaultHolder) -> Unit {

    override fun invoke(holder: DefaultHolder) {
        Logger.setTag("UQPAY")
        Logger.logVerbose("[Native --> Flutter] openPaymentOption")
        owner.singleContainerViewModel.sendEngineMessage(
            owner.engineBindings,
            NativeEvent.OPEN_PAYMENT_OPTION
        )
    }
}
