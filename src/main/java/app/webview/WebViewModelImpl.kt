/*
 * A concrete WebViewModel that only forwards its three dependencies and adds no behaviour.
 */
package app.webview

import app.iq.IqChatRepository
import app.login.LoginContract

class WebViewModelImpl(
    useCase: LoginContract,
    webBrowserUseCase: WebBrowserUseCase,
    iqUseCase: IqChatRepository
) : WebViewModel(useCase, webBrowserUseCase, iqUseCase) {

}
