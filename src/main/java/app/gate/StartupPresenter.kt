package app.gate

import app.common.NetworkMonitor
import app.common2.BasePresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import remoteconfig.RemoteConfigStore

/**
 * The startup gate. It loads the remote config and decides the [State] the app starts in:
 * Withdrawn when the user opted out, then ForceUpdate when this version is too old, then
 * MaintenanceMode; [StateRouter] opens the screen of any state but Green.
 */
class StartupPresenter(
    val startupHelper: AppDependencies,
    val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
    val appVersionCode: Int,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver) {
    enum class State { Green, ForceUpdate, MaintenanceMode, Withdrawn }

    /** The last remote config loaded, reused by the maintenance check. */
    var config: RemoteConfigBusinessModel? = null

    /** True while the remote config is loading. */
    var started = false

    var restartPending = false

    var visible = false
        private set

    val loadErrorSubject: PublishSubject<Boolean> = PublishSubject.create()
    val shouldRegisterFcmTokenSubject: PublishSubject<String> = PublishSubject.create()
    val shouldUpdateDeviceHashSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /** Loads the remote config, keeping it in [config] and clearing [started] either way. */
    fun loadRemoteConfig(): Observable<RemoteConfigBusinessModel> =
        remoteConfigDataManager.fetchRemote().toObservable()
            .doOnSubscribe { started = true }
            .doOnNext { StoreResultAction(this).invoke(it) }
            .doOnError { ClearLoadingOnFailure(this).invoke(it) }

    /**
     * Emits the start state: the opted-out flag first, then the force update check, then the
     * maintenance check; each later check runs only while the state is still Green.
     */
    fun startState(optedOut: Boolean): Observable<State> =
        Observable.just(WithdrawnStateMapper(optedOut))
            .concatMap(CheckForceUpdateFlow(this)::invoke)
            .concatMap(CheckMaintenanceFlow(this)::invoke)
}
