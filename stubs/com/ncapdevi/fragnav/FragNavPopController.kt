// Stand-in for com.ncapdevi.fragnav.FragNavPopController (FragNav, not served).
package com.ncapdevi.fragnav

interface FragNavPopController {
    /** Pops up to popDepth fragments of the current tab; returns how many were popped. */
    fun tryPopFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int
}
