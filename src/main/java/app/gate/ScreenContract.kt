/*
 * Declares a screen's interface: Observables and Singles the caller subscribes to for flow data,
 * preferences and inactive-user events, next to synchronous commands and state checks. Only these
 * Rx return types tie it to RxJava 3.
 */
package app.gate

import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ScreenContract {
    fun getPrimaryFlow(): Observable<Pair<String, String>>

    fun showMessage(message: String)
    fun getPreferences(): Single<Boolean>
    fun openUri(uri: Uri?)
    val navigator: Single<Boolean>
    fun clearSession()
    fun isEnabled(): Boolean
    fun getSecondaryFlow(): Observable<String>
    fun refresh()
    fun setVisible(visible: Boolean)
    fun isOnboardingCompleted(): Boolean
    fun restart(uri: Uri?)
    fun inactiveUserEvent(): Observable<Unit>
}
