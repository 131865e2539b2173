/*
 * When the snackbar is dismissed, removes the network-state observer from the lifecycle and clears
 * its disposables, then runs onDismissed unless a newer snackbar replaced this one.
 */
package com.dorritor.ja.catalogue.ext

import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar

/**
 * Performed after dismissed the snackbar
 */
class SnackbarDismissCallback(
    private val observer: LifecycleObserverWithNetworkState,
    private val lifecycle: Lifecycle,
    private val onDismissed: () -> Unit
) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        lifecycle.removeObserver(observer)
        observer.disposables.clear()
        if (event != Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE) {
            onDismissed()
        }
    }

}
