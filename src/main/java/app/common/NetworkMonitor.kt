/*
 * Keeps a replaying connectivity flag. At construction a BehaviorSubject is seeded from the active
 * network's transport. A default-network callback then pushes true on onAvailable and false on
 * onLost. stateObservable drops repeated values, so a subscriber gets the current value first and
 * afterwards only real changes.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Watches the device's connectivity. [stateObservable] replays whether a network is available now
 * and emits each change; presenters retry offline failures when it turns true.
 */
class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Seeded synchronously while the object is built, so even the first subscriber gets a value
     * before any callback has fired.
     */
    private val stateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isConnected(context))

    val stateObservable: Observable<Boolean> = stateSubject.distinctUntilChanged()

    init {
        // The callbacks can arrive on a system thread, and repeated true values from successive
        // networks are dropped by distinctUntilChanged.
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                stateSubject.onNext(true)
            }

            override fun onLost(network: Network) {
                stateSubject.onNext(false)
            }
        })
    }

    companion object {
        private fun isConnected(context: Context): Boolean =
            getConnectionType(context) != NetworkType.UNAVAILABLE.type

        /** "WiFi", "Cellular" or "Unavailable", as [NetworkType] names them. */
        @JvmStatic
        fun getConnectionType(context: Context): String {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            // Wi-Fi is checked before cellular, so a network with both transports reports "WiFi".
            // An active network with neither transport, such as Ethernet, counts as unavailable.
            return when {
                capabilities == null -> NetworkType.UNAVAILABLE.type
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI.type
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR.type
                else -> NetworkType.UNAVAILABLE.type
            }
        }
    }
}
