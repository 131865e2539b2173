package com.dorritor.ja.catalogue.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

private class DoOnResumeOnceObserver(
    private val lifecycle: Lifecycle,
    private val callback: (owner: LifecycleOwner) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Runs the callback before unregistering itself, so it fires once per registration and never
     * again after the first call.
     */
    override fun onResume(owner: LifecycleOwner) {
        callback(owner)
        lifecycle.removeObserver(this)
    }
}

/** Runs [callback] at the next resume (at once if already resumed), then stops listening. */
fun Lifecycle.doOnResumeOnce(callback: (owner: LifecycleOwner) -> Unit) {
    addObserver(DoOnResumeOnceObserver(this, callback))
}
