/*
 * On click, type 0 invokes target as a no-argument function; any other type dismisses target as a
 * Snackbar.
 */
package com.dorritor.ja.catalogue.ext

import android.view.View
import com.google.android.material.snackbar.Snackbar

class DispatchClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as Function0<*>).invoke()
            else -> (target as Snackbar).dismiss()
        }
    }
}
