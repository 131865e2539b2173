// Stand-in for com.ncapdevi.fragnav.FragNavTransactionOptions (FragNav, not served): only state loss
// is honoured; animations and shared elements are kept but not run.
package com.ncapdevi.fragnav

import android.view.View

/**
 * FragNav's controller applies the transition, transition style, breadcrumb titles and reordering
 * flag to each transaction, and its Builder has setters for them. Here they are only carried, and
 * Builder offers allowStateLoss alone.
 */
class FragNavTransactionOptions(builder: Builder) {
    val sharedElements: List<Pair<View, String>> = builder.sharedElements
    val transition: Int = builder.transition
    val enterAnimation: Int = builder.enterAnimation
    val exitAnimation: Int = builder.exitAnimation
    val popEnterAnimation: Int = builder.popEnterAnimation
    val popExitAnimation: Int = builder.popExitAnimation
    val transitionStyle: Int = builder.transitionStyle
    val breadCrumbTitle: String? = builder.breadCrumbTitle
    val breadCrumbShortTitle: String? = builder.breadCrumbShortTitle
    val allowStateLoss: Boolean = builder.allowStateLoss
    val reordering: Boolean = builder.reordering

    class Builder {
        var sharedElements: MutableList<Pair<View, String>> = ArrayList()
        var transition = 0
        var enterAnimation = 0
        var exitAnimation = 0
        var popEnterAnimation = 0
        var popExitAnimation = 0
        var transitionStyle = 0
        var breadCrumbTitle: String? = null
        var breadCrumbShortTitle: String? = null
        var allowStateLoss = false
        var reordering = false

        fun allowStateLoss(allow: Boolean): Builder = apply { allowStateLoss = allow }

        fun build(): FragNavTransactionOptions = FragNavTransactionOptions(this)
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
