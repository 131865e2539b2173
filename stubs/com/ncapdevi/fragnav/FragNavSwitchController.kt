// Stand-in for com.ncapdevi.fragnav.FragNavSwitchController (FragNav, not served).
package com.ncapdevi.fragnav

interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions? = null)
}
