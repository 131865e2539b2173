/*
 * Holds the app's package, version and build strings and the device maker's name.
 */
package app.session

internal data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String
)
