package app.account4

import android.content.SharedPreferences

/**
 * The A/B test switches, kept in the "ABTestSharedPreferences" file; the debug menu sets them.
 * Both are off until set.
 */
class AbTestPreferences(private val preferences: SharedPreferences) {

    /** Whether the test variant is on (it forces IQ chat on). */
    fun isTestVariantEnabled(): Boolean = preferences.getBoolean(KEY_TEST_VARIANT, false)

    /** Whether web pages always open in the Flutter web view, whatever remote config says. */
    fun isFlutterWebViewForced(): Boolean = preferences.getBoolean(KEY_FLUTTER_WEB_VIEW_FORCED, false)

    private companion object {
        const val KEY_TEST_VARIANT = "test_variant_enabled"
        const val KEY_FLUTTER_WEB_VIEW_FORCED = "flutter_web_view_forced"
    }
}
