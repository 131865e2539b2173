/*
 * Handles a failed registration by running the auth error handler on the error, then registering
 * the device again.
 */
package app.onboarding3

import app.api.handleAuthErrorCompletable
import io.reactivex.rxjava3.core.Completable
import payment.PaymentMethodFetchWithRetry

internal class ResendOnErrorAction(private val viewModel: SmsAuthViewModel) : (@ParameterName("p1") Throwable) -> Any {

    // 認証エラーを処理してから登録をやり直す
    override fun invoke(error: Throwable): Any {

        val auth = Completable.error(error)
        val pmFetchErrorHandler = PaymentMethodFetchWithRetry(viewModel.manager)
        // andThen starts registerDevice only once the handler's Completable completes; an error
        // from it skips registration.
        return handleAuthErrorCompletable(auth, viewModel.manager.devicesManager, true, pmFetchErrorHandler).andThen(viewModel.manager.registerDevice(true))
    }
}
