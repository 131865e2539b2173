package app.webview

import app.viewmodel.BaseViewModel

class SwitchViewModel(val useCase: SwitchPreferenceUseCase) : BaseViewModel(useCase) {

    /**
     * Receives the values pushed by ToggleEnabledHandler.
     */
    val enabledSubject: jp.b_2<Boolean> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
}
