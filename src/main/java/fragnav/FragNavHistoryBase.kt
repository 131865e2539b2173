/*
 * Shared back-navigation logic for tab-history strategies. Subclasses keep an ordered tab history
 * behind four hooks, and this class saves and restores it in a Bundle under one key. handlePop
 * first pops fragments from the current stack. Only when nothing can be popped and more than one
 * tab is recorded does it return to an earlier tab through switchController.
 */
package fragnav

import android.os.Bundle

import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions

abstract class FragNavHistoryBase(
    fragNavPopController: com.ncapdevi.fragnav.FragNavController.DefaultFragNavPopController,
    val switchController: FragNavSwitchController
) : FragNavPopBase(fragNavPopController) {
    abstract fun getTabCount(): Int
    abstract fun getTabHistory(): ArrayList<Int>
    abstract fun setTabHistory(history: ArrayList<Int>)
    /**
     * Called only when getTabCount is above 1, and must return the tab to switch back to.
     */
    abstract fun popTab(): Int

    final override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return

        savedInstanceState.getIntegerArrayList("EXTRA_STACK_HISTORY")?.let {
            setTabHistory(it)
        }
    }

    final override fun saveState(outState: Bundle) {
        val history = getTabHistory()

        // An empty history writes nothing, so a later restoreState finds no list and leaves the
        // current history as it is.
        if (history.isEmpty()) {
            return
        }

        outState.putIntegerArrayList("EXTRA_STACK_HISTORY", history)
    }

    /**
     * popDepth starts at 1 and every path that does not break lowers it by at least 1, so the loop
     * runs once. If one fragment pops, popDepth becomes 0 and the result is true. If none pops and
     * two tabs are recorded, the previous tab is shown and the result is true. If none pops and
     * one tab is recorded, the result is false.
     */
    final override fun handlePop(transaction: FragNavTransactionOptions?): Boolean {
        var popDepth = 1
        var success = false

        while (true) {
            val popped = popController.tryPopFragments(popDepth, transaction)

            if (popped > 0) {
                popDepth -= popped
            } else if (getTabCount() > 1) {
                switchController.switchTab(popTab())
                popDepth--
            } else {
                break
            }
            success = true

            if (popDepth <= 0) {
                break
            }
        }

        return success
    }
}
