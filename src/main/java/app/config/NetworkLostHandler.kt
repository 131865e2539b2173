/*
 * Emits an event on the view model's events subject whenever connectivity is reported lost.
 */
package app.config


class NetworkLostHandler(private val viewModel : UpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(isNetworkConnected: Boolean) {
        if (!isNetworkConnected) {
            viewModel.eventsSubject.onNext(Unit)
        }
    }

}
