/*
 * Tab-history strategy that records each tab once, in the order it was last visited, with the
 * newest last. Through the base class's handlePop, back navigation drops the newest tab and
 * returns the one before it.
 */
package fragnav


import com.ncapdevi.fragnav.FragNavSwitchController

class FragNavTabHistoryController(
    fragNavPopController: com.ncapdevi.fragnav.FragNavController.DefaultFragNavPopController,
    fragNavSwitchController: FragNavSwitchController
) : FragNavHistoryBase(fragNavPopController, fragNavSwitchController) {

    /**
     * LinkedHashSet keeps insertion order and refuses duplicates, so removing a tab and adding it
     * again moves it to the end. For example, [0, 2, 1] after switchTab(2) becomes [0, 1, 2].
     */
    val tabHistory = LinkedHashSet<Int>()

    final override fun switchTab(index: Int) {
        //Update or set new position on top
        tabHistory.remove(index)
        tabHistory.add(index)
    }

    /**
     * Needs at least two recorded tabs. With [0, 1, 2], it forgets 2, also removes 1 and returns
     * 1, leaving [0].
     */
    final override fun popTab(): Int {
        val tabHistoryList = getTabHistory()

        val forgetIndex  = tabHistoryList[tabHistory.size - 1] // Visual index to forget
        val backIndex = tabHistoryList[tabHistory.size - 2] // visual tabIndex to go to

        tabHistory.remove(forgetIndex)
        tabHistory.remove(backIndex) // remove from stack as well
        return backIndex
    }

    final override fun getTabCount(): Int = tabHistory.size
    /**
     * Returns a copy, so changes to the list do not reach tabHistory.
     */
    final override fun getTabHistory(): ArrayList<Int> = ArrayList(tabHistory)

    final override fun setTabHistory(history: ArrayList<Int>) {
        with(tabHistory) {
            clear()
            addAll(history)
        }
    }
}
