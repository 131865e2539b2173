/*
 * Reports whether the Chrome package exposes a Custom Tabs service by querying services that
 * handle the CustomTabsService action, restricted to com.android.chrome; an empty result means
 * false.
 */
package app.injection

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

fun Activity.isChromeCustomTabsAvailable(): Boolean {
    val customTabsIntent = Intent("android.support.customtabs.action.CustomTabsService")
    customTabsIntent.setPackage("com.android.chrome")

    // API 33 and later need the ResolveInfoFlags overload, while older levels use the deprecated
    // int overload; both pass no flags.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val resolveInfo = this.packageManager.queryIntentServices(
            customTabsIntent,
            PackageManager.ResolveInfoFlags.of(0L)
        )
        !resolveInfo.isEmpty()
    } else {
        @Suppress("DEPRECATION")
        val resolveInfo = this.packageManager.queryIntentServices(customTabsIntent, 0)
        !resolveInfo.isEmpty()
    }
}
