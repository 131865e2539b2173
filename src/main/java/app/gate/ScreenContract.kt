package app.gate

import android.net.Uri
import app.prefs.Preferences
import app.stream.HiddenObservable
import app.stream.SingleResult

/**
 * Contract a screen exposes to its presenter: two observable flows, navigation, preferences and UI
 * callbacks.
 */
interface ScreenContract {
    val primaryFlow: HiddenObservable

    fun showMessage(message: String)
    val preferences: Preferences
    fun openUri(uri: Uri?)
    val navigator: SingleResult
    fun clearSession()
    val isEnabled: Boolean
    val secondaryFlow: HiddenObservable
    fun refresh()
    fun setVisible(visible: Boolean)
}
