package fragnav

import android.os.Bundle
import wh.FragNavHost
import wh.FragNavTransaction

/**
 * Controller without tab history: back only pops the current stack and never switches tabs.
 */
class FragNavNoHistoryController(
    fragNavPopController: FragNavHost.DefaultPopController
) : FragNavPopBase(fragNavPopController) {

    final override fun switchTab(index: Int) {}
    final override fun restoreState(savedInstanceState: Bundle?) {}
    final override fun saveState(outState: Bundle) {}

    final override fun handlePop(transaction: FragNavTransaction?): Boolean
            = popController.popFragments(1, transaction) > 0
}
