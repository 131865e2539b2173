package com.dorritor.ja.catalogue.screen.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import appupdate.UpdateInfo
import appupdate.UpdateManager
import appupdate.UpdateOptions
import com.google.android.gms.tasks.OnSuccessListener
import disposables.CompositeDisposable
import app.gate.ScreenContract
import app.consent2.FlexibleUpdateEventHandler
import app.consent2.FlexibleUpdateSource
import install.UpdateState
import install.UpdateStateListener
import app.log.Logger
import rxextensions.Singles
import rxextensions.addTo
import rxextensions.subscribeBy
import subjects.PublishSubject
import app.update.FlexibleUpdateModel

class FlexibleUpdateViewModel(
    private val appUpdateManager: UpdateManager,
    private val flexibleUpdateUseCase: FlexibleUpdateSource,
    private val startupUseCase: ScreenContract,
) : ViewModel(), UpdateStateListener, DefaultLifecycleObserver,
    OnSuccessListener<UpdateInfo?> {

    val flexibleUpdateSubject: PublishSubject<FlexibleUpdateModel> = PublishSubject.create()
    val installedUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()
    val process3SecondesUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Asks for the current update info on this lifecycle callback. Results arrive in onSuccess,
     * and failures are only logged.
     */
    override fun a(owner: LifecycleOwner) {
        appUpdateManager.appUpdateInfo.apply {
            addOnSuccessListener(this@FlexibleUpdateViewModel)
            addOnFailureListener { Logger.log(it.toString()) }
        }
    }

    /**
     * The state listener is registered here and removed only in onCleared, so install-state
     * updates reach this object until the ViewModel is cleared.
     */
    override fun b(owner: LifecycleOwner) {
        appUpdateManager.registerListener(this)
    }

    override fun onStateUpdated(state: UpdateState) {
        Logger.log("state: ${state.installStatus()}")
        // Only statuses 11 and 2 emit, each on its own subject. Every other status is logged and
        // ignored.
        when (state.installStatus()) {
            11 -> installedUpdateSubject.onNext(true)
            2 -> process3SecondesUpdateSubject.onNext(true)
            else -> return
        }
    }

    public override fun onCleared() {
        appUpdateManager.unregisterListener(this)
    }

    override fun onSuccess(appUpdateInfo: UpdateInfo?) {
        // A null info or a null versionCode ends the check with no event.
        appUpdateInfo ?: return
        Logger.log("appUpdateInfo $appUpdateInfo")
        val versionCode = appUpdateInfo.versionCode ?: return
        val versionCodeInt = versionCode.toInt()
        when (appUpdateInfo.updateAvailability) {
            // Availability 3 emits only when the install status is 11. Other statuses do nothing.
            3 -> with(appUpdateInfo.installStatus) {
                Logger.log("installStatus: $this")
                when (this) {
                    11 -> installedUpdateSubject.onNext(true)
                    else -> return
                }
            }

            2 -> when {
                // The update flow starts only when an intent exists for the default options.
                // Otherwise availability 2 is silently skipped.
                appUpdateInfo.updateIntentFor(UpdateOptions.defaultOptions()) != null -> {
                    // zip emits only after both singles succeed. The handler then gets both
                    // results together, and an error in either one skips it.
                    Singles.zip(
                        flexibleUpdateUseCase.observeUpdateState(versionCodeInt),
                        startupUseCase.getPreferences()
                    )
                        .subscribeBy(onSuccess = FlexibleUpdateEventHandler(this, appUpdateInfo))
                        .addTo(compositeDisposable)
                }
            }
        }
    }
}
