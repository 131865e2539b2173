package app.network

import app.common.ConfigHolder
import app.viewmodel.BaseViewModel
import jp.b_2

class NetworkUseCaseViewModel(private val useCase: NetworkUseCase) : BaseViewModel(useCase) {

    /**
     * Two separate event streams of the same type, kept apart so subscribers can tell them apart.
     */
    val pendingEvents = b_2<ConfigHolder>()
    val resultEvents = b_2<ConfigHolder>()
}
