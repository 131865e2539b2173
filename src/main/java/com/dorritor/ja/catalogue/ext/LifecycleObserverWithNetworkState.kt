package com.dorritor.ja.catalogue.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.NetworkMonitor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class LifecycleObserverWithNetworkState(
    val observer: NetworkMonitor,
    val actionNetworkEnable: () -> Unit
) : DefaultLifecycleObserver {

    val disposables = CompositeDisposable()

    /**
     * Disposes earlier subscriptions so only the one made by the next onResume call stays active.
     */
    override fun onPause(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * Unregisters itself and drops subscriptions, so the network action can no longer run after
     * this call.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        disposables.clear()
    }

    /**
     * The filter keeps only true states. Each true emission runs the action on the scheduler
     * passed to observeOn.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Only react when the network state turns to available
        observer.stateObservable.filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { actionNetworkEnable() }
            .addTo(disposables)
    }
}
