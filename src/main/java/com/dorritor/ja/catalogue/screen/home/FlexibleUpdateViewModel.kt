/*
 * Checks for a flexible in-app update through Play's AppUpdateManager and reports progress to the
 * screen over public subjects. On create the view model registers itself as install-state
 * listener, and on each resume it requests the update info and handles the result itself in
 * onSuccess. A finished download emits on installedUpdateSubject, while an available update zips
 * the use case's state for the staleness days with the startup preferences and hands both to
 * FlexibleUpdateEventHandler. onInstallClicked completes the install, and onCleared unregisters
 * the listener and disposes the pending zips.
 */
package com.dorritor.ja.catalogue.screen.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.gate.ScreenContract
import app.consent2.FlexibleUpdateEventHandler
import app.consent2.FlexibleUpdateSource
import app.log.Logger
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import app.update.FlexibleUpdateModel

class FlexibleUpdateViewModel(
    val appUpdateManager: AppUpdateManager,
    val flexibleUpdateUseCase: FlexibleUpdateSource,
    private val startupUseCase: ScreenContract,
) : ViewModel(), InstallStateUpdatedListener, DefaultLifecycleObserver,
    OnSuccessListener<AppUpdateInfo?> {

    val stateSubject: PublishSubject<FlexibleUpdateModel> = PublishSubject.create()
    /**
     * Emits true once a download is finished, from either the install-state listener or the resume
     * check, so the screen can see it more than once.
     */
    val installedUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits true on every DOWNLOADING state update, so it can fire many times during one download.
     */
    val downloadingUpdateSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Holds the zip subscriptions made in onSuccess; it is disposed only in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onResume(owner: LifecycleOwner) {
        // The info is requested again on every resume, so a download that finished while the
        // screen was away is reported on return; failures are only logged.
        appUpdateManager.appUpdateInfo.apply {
            addOnSuccessListener(this@FlexibleUpdateViewModel)
            addOnFailureListener { Logger.logDebug(it.toString()) }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Paired with unregisterListener in onCleared; without it onStateUpdate would never run.
        appUpdateManager.registerListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        Logger.logDebug("state: ${state.installStatus()}")
        // Only DOWNLOADED and DOWNLOADING emit, each on its own subject. Every other status is
        // logged and ignored.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> installedUpdateSubject.onNext(true)
            InstallStatus.DOWNLOADING -> downloadingUpdateSubject.onNext(true)
            else -> return
        }
    }

    /** The downloaded update is installed when the user taps the snackbar's action. */
    fun onInstallClicked() {
        appUpdateManager.completeUpdate()
    }

    public override fun onCleared() {
        // Unregisters before disposing, so no later state update reaches the subjects of a cleared
        // view model.
        appUpdateManager.unregisterListener(this)
        compositeDisposable.dispose()
    }

    override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
        // A null info or a null staleness ends the check with no event.
        appUpdateInfo ?: return
        Logger.logDebug("appUpdateInfo $appUpdateInfo")
        val stalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: return
        // The staleness value is passed to the use case as a plain Int, for example 3 days stays
        // 3.
        val stalenessDaysInt = stalenessDays.toInt()
        // Any other availability, such as no update, falls through this when without an event.
        when (appUpdateInfo.updateAvailability()) {
            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS emits only when the install status is
            // DOWNLOADED. Other statuses do nothing.
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> with(appUpdateInfo.installStatus()) {
                Logger.logDebug("installStatus: $this")
                when (this) {
                    InstallStatus.DOWNLOADED -> installedUpdateSubject.onNext(true)
                    else -> return
                }
            }

            UpdateAvailability.UPDATE_AVAILABLE -> when {
                // The update flow starts only when an intent exists for the default options.
                // Otherwise UPDATE_AVAILABLE is silently skipped.
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)) -> {
                    // Waits for both the update state for these staleness days and the startup
                    // preferences; an error in either is logged and the handler never runs, and
                    // the kept subscription lets onCleared cancel a zip still in flight.
                    Singles.zip(
                        flexibleUpdateUseCase.observeUpdateState(stalenessDaysInt),
                        startupUseCase.getPreferences()
                    )
                        .subscribeBy(
                            onError = { Logger.logDebug(it.toString()) },
                            onSuccess = FlexibleUpdateEventHandler(this, appUpdateInfo)
                        )
                        .addTo(compositeDisposable)
                }
            }
        }
    }
}
