/*
 * View model that wraps a NetworkUseCase and exposes two event streams.
 */
package app.network

import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class NetworkUseCaseViewModel(private val useCase: NetworkUseCase) : BaseViewModel(useCase) {

    /**
     * PublishSubject replays nothing, so subscribers get only events emitted after they subscribe.
     */
    val pendingEvents = PublishSubject.create<Unit>()
    val resultEvents = PublishSubject.create<Unit>()
}
