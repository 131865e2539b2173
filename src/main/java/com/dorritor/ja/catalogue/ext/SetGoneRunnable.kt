/*
 * A Runnable that hides the given view with GONE, freeing its layout space.
 */
package com.dorritor.ja.catalogue.ext

import android.view.View

class SetGoneRunnable(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
