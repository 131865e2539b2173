/*
 * Publishes network connectivity as a BehaviorSubject of Booleans, so each new subscriber gets the
 * latest known value at once. The subject is seeded at construction from the connectivity
 * manager's current state. A callback covering Wi-Fi and cellular networks is registered in
 * onStart and unregistered in onStop. While it is registered, each network gain or loss pushes a
 * fresh internet check.
 */
package com.quamenix.uqpay.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import connectivity.isNetworkAvailable
import com.dorritor.ja.catalogue.ext.hasInternetConnection
import app.log.Logger
import io.reactivex.rxjava3.subjects.BehaviorSubject

class NetworkObserver(
    applicationContext: Context,
) : DefaultLifecycleObserver {
    lateinit var networkStream: BehaviorSubject<Boolean>
    private val connectivityManager: ConnectivityManager =
        applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE,
        ) as ConnectivityManager
    /**
     * One callback instance is kept so that onStop unregisters exactly what onStart registered;
     * the platform rejects registering a callback that is already registered, so the two calls
     * must stay paired.
     */
    private val networkCallback = ConnectivityCallback()

    init {
        networkStream = BehaviorSubject.createDefault(connectivityManager.isNetworkAvailable())
    }

    override fun onStart(owner: LifecycleOwner) {
        val request =
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Logger.logDebug("NetworkCallback network called from onAvailable ")
            networkStream.onNext(connectivityManager.hasInternetConnection)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Logger.logDebug("NetworkCallback called from onLost")
            // The state is queried again rather than pushing false, because another network may
            // still provide internet after this one is lost.
            networkStream.onNext(connectivityManager.hasInternetConnection)
        }
    }
}
