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
    override fun a(owner: LifecycleOwner) {
        callback(owner)
        lifecycle.c(this)
    }
}
