/*
 * Ignores the holder, logs under the UQPAY tag and sends PREPARE_CARD_MIGRATION to the Flutter
 * engine through the owner's engine bindings.
 */
package app.flutter.container

import app.dormetor.DefaultHolder
import app.bridge.NativeEvent
import app.log.Logger

class PrepareCardMigrationHandler(
    private val owner: FlutterContainerFragment
) : (DefaultHolder) -> Unit {

    override fun invoke(holder: DefaultHolder) {
        Logger.setTag("UQPAY")
        Logger.logVerbose("[Native --> Flutter] prepareCardMigration")
        owner.singleContainerViewModel.sendEngineMessage(
            owner.engineBindings,
            NativeEvent.PREPARE_CARD_MIGRATION
        )
    }
}
