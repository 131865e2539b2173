package app.common

import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * Restarts the app from its launcher activity in a fresh task, so every screen and cached setting
 * (region, language) is read again from storage; the old process is ended afterwards.
 */
class AppRestarter(private val context: Context) {

    fun restartApp() {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val restartIntent = Intent.makeRestartActivityTask(launchIntent.component)
        context.startActivity(restartIntent)
        Process.killProcess(Process.myPid())
    }
}
