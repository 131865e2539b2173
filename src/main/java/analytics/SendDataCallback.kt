package analytics

import app.log.Logger
import wt.b_2
import wt.d_2
import wt.z_2

/**
 * Responses carry no body; success and failure are only logged.
 */
class SendDataCallback : d_2<Void> {

    override fun a(call: b_2<Void>, response: z_2<Void>) {
        Logger.debug("sendData: onResponse")
    }

    override fun b(call: b_2<Void>, t: Throwable) {
        Logger.error("sendData: onFailure: $t")
    }
}
