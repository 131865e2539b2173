package tracking

import au.GET
import au.Query
import wt.Call

/**
 * Holds the Retrofit-style service used to report resonance tracking events.
 */
class ResonanceTracker(
    val api: ResonanceApi
) {
    /**
     * Each call issues one GET with all values as query parameters; null event or itemId are left
     * out.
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
