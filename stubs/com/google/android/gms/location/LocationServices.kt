// Stand-in for com.google.android.gms.location.LocationServices (play-services-location, whose location service can't run here): its API
// connects a GoogleApiClient at once (the fused location provider is part of the device, no Play services app is
// asked), and the fused provider's last location is the device's last known one (GPS, else network).
package com.google.android.gms.location

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.IAccountAccessor
import java.io.FileDescriptor
import java.io.PrintWriter

object LocationServices {
    private val KEY = Api.ClientKey<FusedClient>()

    @JvmField
    val API: Api<Api.ApiOptions.NoOptions> = Api("LocationServices.API", FusedClientBuilder(), KEY)

    @JvmField
    val FusedLocationApi: FusedLocationProviderApi = object : FusedLocationProviderApi {
        override fun getLastLocation(client: GoogleApiClient): Location? = lastKnownLocation(client.getClient(KEY).context)
    }

    /** The device's last known location: GPS, else network. */
    internal fun lastKnownLocation(context: Context): Location? {
        val locations = context.getSystemService(LocationManager::class.java) ?: return null
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstNotNullOfOrNull { runCatching { locations.getLastKnownLocation(it) }.getOrNull() }
    }

    @JvmStatic
    fun getGeofencingClient(context: Context): GeofencingClient = GeofencingClient(context.applicationContext)

    /** The fused location provider's connection: made as soon as it is asked for. */
    class FusedClient(
        val context: Context,
        private val looper: Looper,
        private val connection: com.google.android.gms.common.api.internal.ConnectionCallbacks,
    ) : Api.Client {
        private var connected = false
        override fun connect(callbacks: BaseGmsClient.ConnectionProgressReportCallbacks) {
            connected = true
            // reported on the client's own thread, as Play services does
            Handler(looper).post {
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS)
                connection.onConnected(null)
            }
        }
        override fun disconnect() { connected = false }
        override fun disconnect(reason: String) { connected = false }
        override fun isConnected() = connected
        override fun isConnecting() = false
        override fun getMinApkVersion() = 0
        override fun getSignInIntent(): Intent = Intent()
        override fun getServiceBrokerBinder() = null
        override fun getEndpointPackageName() = context.packageName
        override fun getLastDisconnectMessage(): String? = null
        override fun getScopesForConnectionlessNonSignIn(): Set<Scope> = emptySet()
        override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {}
        override fun getRemoteService(accessor: IAccountAccessor?, scopes: Set<Scope>?) {}
        override fun onUserSignOut(callbacks: BaseGmsClient.SignOutCallbacks) { callbacks.onSignOutComplete() }
        override fun providesSignIn() = false
        override fun requiresAccount() = false
        override fun requiresGooglePlayServices() = false
        override fun requiresSignIn() = false
        override fun getAvailableFeatures(): Array<Feature> = emptyArray()
        override fun getRequiredFeatures(): Array<Feature> = emptyArray()
    }
}

/** Stand-in for com.google.android.gms.location.FusedLocationProviderApi: the device's last known location. */
interface FusedLocationProviderApi {
    fun getLastLocation(client: GoogleApiClient): Location?
}
