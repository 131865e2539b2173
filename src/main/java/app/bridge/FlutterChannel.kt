/*
 * Names of two platform channels shared between native code and Flutter.
 */
package app.bridge

enum class FlutterChannel(val channelName: String) {
    FLUTTER_MAIN_CHANNEL("com.quamenix.customer.app/main"),
    FLUTTER_FIREBASE_CRASHLYTICS_CHANNEL("com.quamenix.customer.app/firebase_crashlytics")
}
