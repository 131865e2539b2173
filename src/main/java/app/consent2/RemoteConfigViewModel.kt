/*
 * Mirrors the use case's remote configuration into a BehaviorSubject, so late subscribers still
 * get the latest model.
 */
package app.consent2

import app.viewmodel.BaseViewModel
import app.gate.RemoteConfigBusinessModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

class RemoteConfigViewModel(
    private val useCase: RemoteConfigUseCase
) : BaseViewModel(
    useCase
) {
    val remoteConfigRelay: BehaviorSubject<RemoteConfigBusinessModel> = BehaviorSubject.create()

    init {
        // After an error, a default-constructed model is pushed once and the upstream ends; the
        // subscription is tied to BaseViewModel's disposables.
        useCase.observeRemoteConfig().subscribeBy(onError = {
            // fall back to the default configuration
            remoteConfigRelay.onNext(RemoteConfigBusinessModel())
        }, onNext = {
            remoteConfigRelay.onNext(it)
        }).addTo(disposables)
    }
}
