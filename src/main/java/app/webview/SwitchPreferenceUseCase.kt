/*
 * Reads and writes one enabled flag; a read yields a single Boolean.
 */
package app.webview

import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Single

interface SwitchPreferenceUseCase : ViewStateSource {

    fun observeEnabled(): Single<Boolean>

    fun setEnabled(enabled: Boolean)
}
