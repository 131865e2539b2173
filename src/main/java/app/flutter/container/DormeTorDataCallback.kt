/*
 * Logs the pair, then answers the pending card migration call with its paymentId and success
 * values.
 */
package app.flutter.container

import app.log.Logger

class DormeTorDataCallback(
    private val owner: FlutterContainerFragment
) : (Pair<*, *>) -> Unit {

    override fun invoke(value: Pair<*, *>) {
        Logger.setTag("UQPAY")
        Logger.logVerbose("[Flutter --> Native] setDormeTorData, paymentId = ${value.first}, success = ${value.second}")

        owner.cardMigrationResult?.success(
            mapOf(
                "paymentId" to value.first,
                "success" to value.second,
            )
        )
        // Cleared so that call is never answered twice; with no pending call, nothing is sent.
        owner.cardMigrationResult = null
    }
}
