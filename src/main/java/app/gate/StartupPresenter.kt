package app.gate

import account.devices.DevicesDataManager
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.account4.AccountPreferences
import app.account4.SettingsStore
import app.common.NetworkMonitor
import app.common2.BasePresenter
import com.google.firebase.messaging.FirebaseMessaging
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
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
    val accountPreferences: AccountPreferences,
    val commonPreferences: SettingsStore,
    val devicesDataManager: DevicesDataManager,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), ScreenContract {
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

    /** Each start state that [refresh] decides; [StateRouter] opens its screen. */
    val startStateSubject: PublishSubject<State> = PublishSubject.create()

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /** Loads the remote config, keeping it in [config] and clearing [started] either way. */
    fun loadRemoteConfig(): Observable<RemoteConfigBusinessModel> = LoadStatusFlow(this).invoke(true)

    /**
     * Emits the start state: the opted-out flag first, then the force update check, then the
     * maintenance check; each later check runs only while the state is still Green.
     */
    fun startState(optedOut: Boolean): Observable<State> =
        Observable.just(WithdrawnStateMapper(optedOut))
            .concatMap(CheckForceUpdateFlow(this)::invoke)
            .concatMap(CheckMaintenanceFlow(this)::invoke)

    override fun getPrimaryFlow(): Observable<Pair<String, String>> = shouldUpdateDeviceHashSubject.hide()

    /**
     * The FCM tokens to register. Subscribing (App.onCreate) fetches this install's token and checks
     * it against the cached one ([TokenSuggestionSource]): a new or changed token is emitted here.
     */
    override fun getSecondaryFlow(): Observable<String> = shouldRegisterFcmTokenSubject.hide()
        .mergeWith(Single.create<String> { emitter ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                emitter.onSuccess(if (it.isSuccessful) it.result.orEmpty() else "")
            }
        }.flatMapCompletable(TokenSuggestionSource(this)::invoke))

    /**
     * Whether the start check passed: the last state [refresh] decided was Green. A load failure
     * clears it (HandleErrorAction), and so do, for this brand, the consent and withdrawal screens.
     */
    override fun isEnabled(): Boolean = visible

    override fun isOnboardingCompleted(): Boolean = commonPreferences.isOnboardingCompleted

    /**
     * Runs the gate again: the withdrawn flag, then the remote config checks. A check still loading
     * is not started twice. Every decided state goes to [startStateSubject].
     */
    override fun refresh() {
        if (started) return
        startState(accountPreferences.isWithdrawn())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .doOnNext { StateRouter(this).invoke(it) }
            .doOnNext { ApplyFlagAction(this, IsGreenStatePredicate(it)).invoke() }
            .subscribe({ startStateSubject.onNext(it) }, { HandleErrorAction(this).invoke(it) })
            .addTo(disposables)
    }

    /** Drops the cached remote config, so the next [refresh] loads it again. */
    override fun clearSession() {
        config = null
    }

    /** Whether the app may show optional prompts now: only while the start state is Green. */
    override fun getPreferences(): Single<Boolean> =
        startState(accountPreferences.isWithdrawn()).map { IsGreenStatePredicate(it) }.first(false)

    /** The next load error: true when the load failed with no restart pending. */
    override val navigator: Single<Boolean>
        get() = loadErrorSubject.firstOrError()

    override fun showMessage(message: String) {
        Toast.makeText(startupHelper.application, message, Toast.LENGTH_LONG).show()
    }

    /** Starts the app again from its launcher, handing on [uri] when there is one. */
    override fun restart(uri: Uri?) {
        val application = startupHelper.application
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName) ?: return
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        application.startActivity(intent)
    }

    /**
     * A link opened before the start check passed: before the first-run onboarding the app starts
     * afresh with it (onboarding hands it back when done); after it, the check runs and, once Green,
     * the link goes back to DeepLinkActivity. Any other state opens its own screen (StateRouter); a
     * failed check drops the link.
     */
    override fun openUri(uri: Uri?) {
        if (uri == null || !isOnboardingCompleted()) {
            restart(uri)
            return
        }
        startStateSubject.firstElement()
            .takeUntil(loadErrorSubject.filter { !it }.firstElement())
            .filter { IsGreenStatePredicate(it) }
            .subscribe {
                val application = startupHelper.application
                val intent = Intent(application, DeepLinkActivity::class.java).setData(uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                application.startActivity(intent)
            }
            .addTo(disposables)
        refresh()
    }

    /** Emits when the device check finds this user inactive. */
    override fun inactiveUserEvent(): Observable<Unit> =
        devicesDataManager.getInactiveUserDetected()
            .filter { IsNormalStatePredicate(it) }
            .map { EmptyResultMapper(it) }
}
