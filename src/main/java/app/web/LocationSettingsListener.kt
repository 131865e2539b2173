/*
 * When the permission prompt is accepted, opens the system location source settings for a result
 * with request code 1; deny and dismiss do nothing.
 */
package app.web

import android.content.Intent
import android.provider.Settings
import permission.PermissionFragment.PermissionResultListener

class LocationSettingsListener(
    private val fragment: WebFragment2,
) : PermissionResultListener {
    override fun onAccepted() {
        fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1, null)
    }

    override fun onDenied() {
    }

    override fun onDismiss() {
    }
}
