/*
 * Forwards each vertical scroll delta to the callback and ignores horizontal movement.
 */
package com.dorritor.ja.catalogue.ext

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(private val callback: ScrollCallback) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        callback.onScroll(dy)
    }
}
