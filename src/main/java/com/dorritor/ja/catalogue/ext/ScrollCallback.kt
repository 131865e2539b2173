/*
 * Single-method callback for a vertical scroll value, so it can be written as a lambda.
 */
package com.dorritor.ja.catalogue.ext

fun interface ScrollCallback {

    fun onScroll(velocityY: Int)
}
