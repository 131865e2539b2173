/*
 * Backs a Fragment property delegate whose stored value is dropped each time the Fragment's view
 * lifecycle reaches onDestroy. The init block waits for the Fragment's own onCreate and then
 * observes viewLifecycleOwnerLiveData, so every new view lifecycle gets its own clearing observer.
 * getValue throws IllegalStateException until setValue runs again after the latest view
 * destruction.
 */
package com.dorritor.ja.catalogue.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.FunctionObserver
import kotlin.reflect.KProperty

/**
 * A value holder that automatically clears the reference if the Fragment's view is destroyed.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The emitted view owner can be null between views; the safe calls skip it, so
                // only non-null view lifecycles register the clearing observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment, FunctionObserver {
                    it?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                })
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Copied into a local so that the null check and the returned value read the same
        // snapshot, which also lets Kotlin smart-cast it to T.
        val value = value
               return if (value != null) {
            value
        } else {
            throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
        }
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
