/*
 * Turns the flexible in-app update flow of FlexibleUpdateViewModel into UI. onCreate adds the view
 * model to the owner's lifecycle and subscribes on the main thread to three of its streams, and
 * onDestroy disposes all three together. A state emission starts the Play update dialog, but only
 * when the owner is resumed and is an Activity. A true from the installed stream shows
 * updateSnackbar with an install action, and a true from the downloading stream shows
 * downloadSnackbar. Callers set the snackbars and callbacks beforehand, because nulls skip those
 * steps, and pass the dialog's activity result to onUpdateDialogResult.
 */
package com.dorritor.ja.catalogue.view.mobile.product

import analytics.AnalyticsTracker2
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.norvovel.R
import com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel
import com.google.android.play.core.install.model.AppUpdateType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Connects a [FlexibleUpdateViewModel] to a lifecycle owner and shows the update
 * dialog and snackbars for the states the view model publishes.
 */
class FlexibleUpdateHelper(
    val flexibleUpdateViewModel: FlexibleUpdateViewModel,
    val firebaseAnalyticsManager: AnalyticsTracker2
) : DefaultLifecycleObserver {

    /**
     * The caller builds both snackbars against its own view; while one is null, true values on its
     * stream show nothing.
     */
    var updateSnackbar: Snackbar? = null
    var downloadSnackbar: Snackbar? = null

    /**
     * Runs on every state emission, before the resumed check, so it fires even when no dialog is
     * started.
     */
    var onInstallCallback: (() -> Unit)? = null
    /**
     * Only the state stream passes its errors here.
     */
    var onErrorCallback: ((Throwable) -> Unit)? = null

    /**
     * Holds all three subscriptions. Once disposed, an RxJava CompositeDisposable also disposes
     * anything added later, so one helper serves one owner lifecycle.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subscriptions made here are disposed in onDestroy, so each subscription lasts only as long
     * as the owner it was attached to.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Let the view model follow the owner's lifecycle
        owner.lifecycle.addObserver(flexibleUpdateViewModel)

        val schedulersMain = AndroidSchedulers.mainThread()

        // Observe update states and show the update dialog while resumed
        flexibleUpdateViewModel.stateSubject
                .observeOn(schedulersMain)
                .subscribeBy(
                        onNext = { flexibleUpdate ->
                            onInstallCallback?.invoke()

                            val updateManager = flexibleUpdate.appUpdateManager
                            val appUpdateInfo = flexibleUpdate.appUpdateInfo
                            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {

                                firebaseAnalyticsManager.logUaEvent(
                                    "update_dialog",
                                    "display_dialog",
                                    "apk_download_complete_snackbar"
                                )
                                // Start the update flow from the owning activity
                                (owner as? Activity)?.let {
                                    // Request code 1 is the value onUpdateDialogResult checks.
                                    // When the owner is not an Activity, such as a fragment, no
                                    // flow starts, but the refresh below still runs.
                                    updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, it, 1)
                                }
                                flexibleUpdateViewModel.flexibleUpdateUseCase.refresh()
                            }
                        },
                        onComplete = {},
                        onError = { e ->
                            onErrorCallback?.invoke(e)
                        }
                ).addTo(disposables)

        // Observe install readiness
        flexibleUpdateViewModel.installedUpdateSubject
                .observeOn(schedulersMain)
                .subscribeBy(
                        onNext = { flexibleUpdate ->
                            if (flexibleUpdate == true) {
                                // Comparing with true filters out both false and null, so only an
                                // explicit true shows the snackbar.
                                firebaseAnalyticsManager.logUaEvent(
                                    "update_dialog",
                                    "display_dialog",
                                    "apk_download_complete_snackbar"
                                )
                                // The APK download is complete, the user can install now
                                updateSnackbar?.run {
                                    // The action is set again on every true emission; tapping it
                                    // passes control back to the view model.
                                    setAction(R.string.text_app_update_snackbar_button) {
                                        flexibleUpdateViewModel.onInstallClicked()
                                    }
                                    show()
                                }
                            }
                        }
                ).addTo(disposables)


        // Observe download completion and show the download snackbar
        flexibleUpdateViewModel.downloadingUpdateSubject.hide()
                .observeOn(schedulersMain)
                .subscribeBy(
                    onNext = { downloaded ->
                        if (downloaded == true) {
                            // Only true shows the snackbar; false never dismisses one that is
                            // already visible.
                            downloadSnackbar?.show()
                        }
                    }
                ).addTo(disposables)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // All subscriptions are cut before the superclass call, so no handler touches the
        // snackbars or the owner after destruction.
        disposables.dispose()
        super.onDestroy(owner)
    }

    fun onUpdateDialogResult(requestCode: Int, resultCode: Int) {
        // Request code of the update dialog
        if (requestCode == 1) {
            // Any result code other than OK or CANCELED logs nothing.
            when (resultCode) {
                Activity.RESULT_OK ->
                    firebaseAnalyticsManager.logUaEvent(
                        "update_dialog",
                        "click_button",
                        "update"
                    )
                Activity.RESULT_CANCELED ->
                    firebaseAnalyticsManager.logUaEvent(
                        "update_dialog",
                        "click_button",
                        "cancel"
                    )
            }
        }
    }
}
