package connectivity

import android.net.ConnectivityManager

/**
 * Whether the active network is connected.
 */
@Suppress("DEPRECATION")
fun ConnectivityManager.isNetworkAvailable(): Boolean {
    return activeNetworkInfo?.isConnected == true
}
