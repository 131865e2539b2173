/*
 * Groups string settings, such as env, locale and sessionId, for a Flutter entry point. Even
 * isTestBuild is a String.
 */
package flutter.config

data class FlutterEntryPointConfigData(
    val env: String,
    val brand: String,
    val region: String,
    val locale: String,
    val sessionId: String,
    val trackingId: String,
    val platform: String,
    val frAppPlatformVersion: String,
    val frAppVersion: String,
    val userAgent: String,
    val isTestBuild: String,
)
