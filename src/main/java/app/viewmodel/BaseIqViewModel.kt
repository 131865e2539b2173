/*
 * Extends the base view model with shared screen state: a loading flag, navigation events, the
 * latest search query, a tooltip message and a unit signal for results. The class only declares
 * this state, and subclasses drive it.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import app.bridge.IqToolTipConfig
import app.common2.ViewStateSource
import app.iq.IqChatRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class BaseIqViewModel(
    useCase: ViewStateSource,
    val iqUseCase: IqChatRepository
) : BaseViewModel(useCase) {

    val isLoading = ObservableField(false)
    /**
     * A PublishSubject delivers only the events sent after a subscriber joins.
     */
    val navigationEvents = PublishSubject.create<UiEvent>()
    /**
     * Starts with an empty query, so a new subscriber always gets a value at once.
     */
    val searchQuerySubject = BehaviorSubject.createDefault("")
    val messageSubject: BehaviorSubject<IqToolTipConfig> = BehaviorSubject.create<IqToolTipConfig>()
    var currentQuery = ""
    var currentTitle = ""
    val resultSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * Represents UI events that can be triggered by the ViewModel
     */
    sealed class UiEvent {
        object Idle : UiEvent()
        object Dismissed : UiEvent()
    }
}
