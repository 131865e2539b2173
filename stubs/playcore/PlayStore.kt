// Stands in for the Play Store, which is not on the host. With the setting `app.update` (system property: the days a
// newer version has been out, e.g. `7`; `tools/start.sh` reads it from APP_UPDATE) the start hands the app, as its
// in-app update manager, Play Core's own FakeAppUpdateManager (served with Play Core) offering a flexible update;
// unset, the app's manager is the one Play Core's factory gives.
package playcore

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType

object PlayStore {
    const val PROPERTY = "app.update"

    /** The store's update offer of this run, once the app has asked for it. */
    @JvmStatic
    @Volatile
    var offer: FakeAppUpdateManager? = null
        private set

    /** The store's offer of a flexible update, out for the days `app.update` gives. */
    @JvmStatic
    @Synchronized
    fun appUpdateManager(context: Context): AppUpdateManager {
        offer?.let { return it }
        val days = System.getProperty(PROPERTY)?.toIntOrNull() ?: 0
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        return FakeAppUpdateManager(context.applicationContext).apply {
            setUpdateAvailable(installed + 1, AppUpdateType.FLEXIBLE)
            setClientVersionStalenessDays(days)
        }.also { offer = it }
    }
}
