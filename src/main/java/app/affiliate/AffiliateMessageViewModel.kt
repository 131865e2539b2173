package app.affiliate

import app.gate.RemoteConfigBusinessModel
import app.rx.BehaviorSubject
import app.rx.addTo
import app.rx.subscribeBy
import app.viewmodel.BaseViewModel

class AffiliateMessageViewModel(
    val useCase: AffiliateUseCase
) : BaseViewModel(useCase) {

    /**
     * A behavior subject replays the latest config to late observers.
     */
    private val messageSubject = BehaviorSubject.create<RemoteConfigBusinessModel>()

    /**
     * An error from the use case is turned into a default model, so observers always get a value.
     */
    init {
        useCase
            .remoteConfigStream()
            .subscribeBy(
                onError = {
                    messageSubject.onNext(
                        RemoteConfigBusinessModel()
                    )
                },
                onNext = {
                    messageSubject.onNext(it)
                }
            )
            .addTo(disposables)
    }
}
