/*
 * Retrofit callback for a Void-bodied call that only logs: onResponse runs for any HTTP status,
 * errors included, and onFailure logs the throwable.
 */
package analytics

import app.log.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendDataCallback : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        Logger.logDebug("sendData: onResponse")
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        Logger.logError("sendData: onFailure: $t")
    }
}
