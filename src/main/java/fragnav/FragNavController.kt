package fragnav

import android.os.Bundle
import com.ncapdevi.fragnav.FragNavTransactionOptions

/**
 * Tab history strategy used for back navigation.
 */
interface FragNavController {
    /**
     * Used to switch the tab
     *
     * @param index The index of the fragment stack to switch to
     */
    fun switchTab(index: Int)


    /**
     * Used to restore saved state of the `FragNavController`
     *
     * @param savedInstanceState The [Bundle] to get the state
     */
    fun restoreState(savedInstanceState: Bundle?)


    /**
     * Used to save controller state in a `Bundle`
     *
     * @param outState The [Bundle] to save the state
     */
    fun saveState(outState: Bundle)


    /**
     * Pops the current stack, returns true if anything was popped
     */
    fun handlePop(transaction: FragNavTransactionOptions?): Boolean

}
