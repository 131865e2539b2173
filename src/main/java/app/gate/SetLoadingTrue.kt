package app.gate

import io.reactivex.rxjava3.disposables.Disposable as Subscription
import kotlin.jvm.internal.Lambda

/**
 * Marks the presenter as loading once the remote config request is subscribed.
 */
class SetLoadingTrue(private val viewModel: StartupPresenter) : Lambda<Unit>(1), (Subscription) -> Unit {

    override operator fun invoke(subscription: Subscription) {
        // Set on subscription, before any result arrives; the success and failure handlers reset
        // it.
        viewModel.started = true
    }
}
