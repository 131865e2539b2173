/*
 * Back-navigation strategy with no tab memory: switching tabs, saving state and restoring state do
 * nothing. Back pops one fragment from the current stack and returns false when nothing could be
 * popped.
 */
package fragnav

import android.os.Bundle

import com.ncapdevi.fragnav.FragNavTransactionOptions

class FragNavNoHistoryController(
    fragNavPopController: com.ncapdevi.fragnav.FragNavController.DefaultFragNavPopController
) : FragNavPopBase(fragNavPopController) {

    final override fun switchTab(index: Int) {}
    final override fun restoreState(savedInstanceState: Bundle?) {}
    final override fun saveState(outState: Bundle) {}

    final override fun handlePop(transaction: FragNavTransactionOptions?): Boolean
            = popController.tryPopFragments(1, transaction) > 0
}
