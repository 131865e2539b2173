/*
 * Holds the update screen's bindable state: label, store URL, query text and search button flag,
 * plus subjects for loading, query and events. Its init subscribes ConfigLoadedHandler to the
 * config stream on observeOnScheduler and then asks the use case to fetch. onCleared clears those
 * subscriptions.
 */
package app.config

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.account4.SettingsStore
import app.common.FeatureFlagsConfiguration
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject

class UpdateViewModel(
    private val useCase: UpdateUseCase,
    val commonPreferences: SettingsStore,
    val featureFlagsConfiguration: FeatureFlagsConfiguration,
    private val observeOnScheduler: Scheduler,
    private val subscribeOnScheduler: Scheduler
) : BaseViewModel(useCase) {
    val loadingSubject = PublishSubject.create<Boolean>()
    val queryStateSubject = PublishSubject.create<String>()
    val eventsSubject = PublishSubject.create<Unit>()
    val queryInput = ObservableField<String>("")
    val searchButtonEnabled = ObservableBoolean(false)
    val buttonLabel = ObservableField<String>("")
    var playStoreUrl: String? = null

    init {
        // Subscribed before the fetch so that, if the stream does not replay, a config emitted by
        // it is not missed; the empty error lambda ignores stream errors.
        useCase.remoteConfigStream().observeOn(observeOnScheduler)
            .subscribe(ConfigLoadedHandler(this)) { }.addTo(disposables)
        useCase.fetchForceUpdate()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
