/*
 * Holds the member screen's bindable fields and event subjects, which the handler classes write
 * into. At construction it subscribes to remote config updates and only then starts the fetch,
 * because the use case's PublishSubject does not replay a config that arrives earlier.
 * MemberInfoHandler fills the maintenance fields, TextChangeHandler and ActionEnabledHandler set
 * inputEmpty, and ValidationHandler emits on eventSubject.
 */
package app.membership

import app.account4.SettingsStore
import app.common.FeatureFlagsConfiguration
import app.viewmodel.BaseViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo

class MemberViewModel(
    val useCase: MemberUseCase,
    val commonPreferences: SettingsStore,
    val featureFlagsConfiguration: FeatureFlagsConfiguration,
    val observeOnScheduler: Scheduler,
    val subscribeOnScheduler: Scheduler
) : BaseViewModel(useCase) {

    val booleanSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Receives Unit from ValidationHandler each time it is given false.
     */
    val eventSubject: PublishSubject<Unit> = PublishSubject.create()
    val inputText = ObservableField("")
    val primaryValue = ObservableField("")
    val secondaryValue = ObservableField("")
    /**
     * TextChangeHandler sets this to true on every text change, and ActionEnabledHandler resets it
     * to false.
     */
    val inputEmpty = ObservableBoolean(false)
    val primaryValid = ObservableBoolean(false)
    val secondaryValid = ObservableBoolean(false)
    val actionSubject: PublishSubject<Unit> = PublishSubject.create()

    // The maintenance text and link (primaryValue, secondaryValue) come from the remote config.
    init {
        // The empty error lambda ignores errors on this stream instead of sending them to the
        // default error handler.
        useCase.observeRemoteConfig().observeOn(observeOnScheduler)
            .subscribe(MemberInfoHandler(this)) { }.addTo(disposables)
        // Must follow the subscription above so the fetched config is not emitted before a
        // subscriber exists.
        useCase.fetchMaintenanceInfo()
    }

    override fun onCleared() {
        // Disposes the config subscription before the base class finishes clearing.
        disposables.clear()
        super.onCleared()
    }
}
