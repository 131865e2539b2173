package com.dorritor.ja.catalogue.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.NetworkMonitor
import ep.b
import ep.i

internal class LifecycleObserverWithNetworkState(
    val observer: NetworkMonitor,
    val actionNetworkEnable: () -> Unit
) : DefaultLifecycleObserver {

    val disposables = no.a_2()

    /**
     * Disposes earlier subscriptions so only the one made by the next h call stays active.
     */
    override fun f(owner: LifecycleOwner) {
        disposables.d()
    }

    /**
     * Unregisters itself and drops subscriptions, so the network action can no longer run after
     * this call.
     */
    override fun g(owner: LifecycleOwner) {
        owner.lifecycle.c(this)
        disposables.d()
    }

    /**
     * The filter keeps only true states. Each true emission runs the action on the scheduler
     * passed to j.
     */
    override fun h(owner: LifecycleOwner) {
        // Only react when the network state turns to available
        xo.p_2<Boolean>(observer.state) { it }
            .j(lo.a_2.a())
            .i { actionNetworkEnable() }
            .b(disposables)
    }
}
