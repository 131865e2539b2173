/*
 * Answers a WebView geolocation prompt once the permission flow ends. Accept and deny do nothing,
 * and on dismiss the current coarse-location grant is read again, so the WebView gets the real
 * state whatever the user chose.
 */
package app.web

import android.Manifest
import android.content.pm.PackageManager
import android.webkit.GeolocationPermissions
import androidx.core.content.ContextCompat
import permission.PermissionFragment.PermissionResultListener

class CoarseLocationPermissionListener(
    private val callback: GeolocationPermissions.Callback,
    private val origin: String,
    private val fragment: WebFragment2,
) : PermissionResultListener {

    override fun onAccepted() {
        // nop
    }

    override fun onDenied() {
        // nop
    }

    override fun onDismiss() {
        val hasPermission = ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The final false tells WebView not to retain this decision for the origin.
        callback(origin, hasPermission == PackageManager.PERMISSION_GRANTED, false)
    }
}
