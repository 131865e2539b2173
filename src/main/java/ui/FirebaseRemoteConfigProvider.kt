/*
 * Gets the remote config for the firebase namespace from the app container, schedules the
 * minimum-fetch-interval settings to be applied, and returns that same remote config object.
 */
package ui

import com.google.android.gms.tasks.Tasks
import dm.Provider
import app.callback.ConfigFetchCallable
import gg.RemoteConfigRegistry
import gg.RemoteConfigSettings
import md.AppContainer

class FirebaseRemoteConfigProvider : Provider<Any> {

    private val DEFAULT: Int = 900

    object FirebaseRemoteConfigHolder {
        val instance =
            FirebaseRemoteConfigProvider()
    }

    override fun get(): Any {
        val remoteConfig = AppContainer.getInstance().getComponent(RemoteConfigRegistry::class.java).forNamespace("firebase")

        val builder = RemoteConfigSettings.Builder()
        builder.setMinimumFetchInterval(DEFAULT.toLong())
        val configSettings = RemoteConfigSettings(builder)

        // Applies the settings on the remote config's own executor
        Tasks.call(remoteConfig.executor, ConfigFetchCallable(3, remoteConfig, configSettings))

        // get() returns without waiting for the scheduled task, so the settings may not be applied
        // yet when callers first use the object.
        return remoteConfig
    }
}
