/*
 * Settles any pending file chooser callback with null and clears it. It then opens this app's
 * details page in system settings, using a package URI built from the activity's package name.
 */
package app.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsAction(
    private val fragment: WebFragment2,
) : (() -> Unit) {
    override fun invoke() {
        fragment.fileChooserCallback?.onReceiveValue(null)
        fragment.fileChooserCallback = null

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }
}
