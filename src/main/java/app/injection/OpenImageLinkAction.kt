/*
 * Opens the URL of an in-app image action once the image dialog reports a click. A URL for which
 * isHttpUrl holds opens in a Chrome Custom Tab when Chrome provides that service. Anything else
 * becomes an ACTION_VIEW intent that is started only if some activity resolves it, so a URL
 * nothing can handle is dropped without any message.
 */
package app.injection

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent
import fcm.InAppMessageDisplay
import com.dorritor.ja.catalogue.ext.isHttpUrl

internal class OpenImageLinkAction(
    private val imageItem: InAppMessageDisplay.InAppAction,
    private val activity: Activity
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws for any action other than ImageAction; ImageClickHandler creates this
        // class only inside its ImageAction branch.
        val imageAction = imageItem as InAppMessageDisplay.InAppAction.ImageAction
        val url = Uri.parse(imageAction.imageUrl)

        if (url.isHttpUrl && activity.isChromeCustomTabsAvailable()) {
            val customTabsIntent = CustomTabsIntent.Builder()
                .build()
            val customTabIntent = customTabsIntent.intent
            // The flags go on the intent that launchUrl starts: NO_HISTORY keeps the tab out of
            // the back stack once the user leaves it, and NEW_TASK starts it in a new task.
            customTabIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            customTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(activity, url)
        } else {
            val frontAppIntent = Intent(Intent.ACTION_VIEW, url)
            val resolvedActivityInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.packageManager.resolveActivity(
                    frontAppIntent,
                    PackageManager.ResolveInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                activity.packageManager.resolveActivity(frontAppIntent, 0)
            }
            frontAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            frontAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If nothing resolves the intent, startActivity is skipped, which avoids the
            // ActivityNotFoundException it would otherwise throw.
            if (resolvedActivityInfo != null) {
                activity.startActivity(frontAppIntent)
            }
        }
    }
}
