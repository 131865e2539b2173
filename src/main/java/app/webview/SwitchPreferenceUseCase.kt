package app.webview

import app.common2.ViewStateSource

interface SwitchPreferenceUseCase : ViewStateSource {

    /**
     * Emits the current switch state and later changes.
     */
    fun observeEnabled(): mo.q_2<Boolean>

    fun setEnabled(enabled: Boolean)
}
