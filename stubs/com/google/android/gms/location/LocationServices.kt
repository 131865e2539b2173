// Stand-in for com.google.android.gms.location.LocationServices (play-services-location, not served).
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient

object LocationServices {
    @JvmField
    val API: Api<Api.ApiOptions.NoOptions>? = null

    @JvmField
    val FusedLocationApi: FusedLocationProviderApi = object : FusedLocationProviderApi {
        override fun getLastLocation(client: GoogleApiClient): Location? = null
    }

    @JvmStatic
    fun getGeofencingClient(context: Context): GeofencingClient = GeofencingClient(context.applicationContext)
}

/** Stand-in for com.google.android.gms.location.FusedLocationProviderApi: no location is known. */
interface FusedLocationProviderApi {
    fun getLastLocation(client: GoogleApiClient): Location?
}
