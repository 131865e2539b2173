/*
 * Sends Certona tracking events over Retrofit. send maps the site id, tracking id, customer id and
 * the Certona object's url, event and item id onto query parameters of one GET request. The Call
 * it returns is sent only when the caller executes or enqueues it.
 */
package tracking

import analytics.Certona
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class ResonanceTracker(
    val api: ResonanceApi
) {
    /** Sends one Certona event for the given site, tracking id and customer. */
    fun send(appId: String, trackingId: String, customerId: String?, certona: Certona): Call<Void> =
        api.trackResonance(appId, trackingId, certona.url, customerId ?: "", certona.event, certona.itemId)

    /**
     * Retrofit service for the tracking endpoint. customerid is always present, as an empty string
     * when there is no customer, while event and itemid may be null, and Retrofit leaves out null
     * query values.
     */
    interface ResonanceApi {
        @GET("/ws/r2/resonance.aspx")
        fun trackResonance(
            @Query("appid") appId: String,
            @Query("trackingid") trackingId: String,
            @Query("url") url: String,
            @Query("customerid") customerId: String,
            @Query("event") event: String?,
            @Query("itemid") itemId: String?
        ): Call<Void>
    }
}
