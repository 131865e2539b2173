// Stand-in for com.ncapdevi.fragnav.FragNavController (FragNav, not served): one fragment stack per tab
// in one container; switching tabs detaches (or hides) the current tab's top fragment and shows the
// other tab's, creating its root fragment on first use. Back between tabs follows the tab history
// controllers of the tree's own `fragnav` package.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ncapdevi.fragnav.tabhistory.NavigationStrategy
import com.ncapdevi.fragnav.tabhistory.CurrentTabStrategy
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy

class FragNavController(val fragmentManager: FragmentManager, private val containerId: Int) {
    interface RootFragmentListener {
        val numberOfRootFragments: Int
        fun getRootFragment(index: Int): Fragment
    }

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    enum class TransactionType { PUSH, POP, REPLACE }

    var rootFragments: List<Fragment>? = null
    var rootFragmentListener: RootFragmentListener? = null
    var transactionListener: TransactionListener? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    var navigationStrategy: NavigationStrategy = CurrentTabStrategy()
    var fragmentHideStrategy = DETACH

    private val stacks = ArrayList<ArrayList<Fragment>>()
    private var tabHistory: fragnav.FragNavController? = null

    var currentStackIndex: Int = 0
        private set

    val currentFrag: Fragment?
        get() = stacks.getOrNull(currentStackIndex)?.lastOrNull()

    val isRootFragment: Boolean
        get() = (stacks.getOrNull(currentStackIndex)?.size ?: 0) <= 1

    val isInitialized: Boolean
        get() = stacks.isNotEmpty()

    val size: Int
        get() = stacks.size

    /** The current tab's fragments, root first; null before initialize. */
    val currentStack: java.util.Stack<Fragment>?
        get() = stacks.getOrNull(currentStackIndex)?.let { java.util.Stack<Fragment>().apply { addAll(it) } }

    /** Where a dialog of the current screen is shown: the current fragment's child manager once it is added. */
    val fragmentManagerForDialog: FragmentManager
        get() = currentFrag?.takeIf { it.isAdded }?.childFragmentManager ?: fragmentManager

    inner class DefaultFragNavPopController : FragNavPopController {
        override fun tryPopFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int {
            val stack = stacks.getOrNull(currentStackIndex) ?: return 0
            var popped = 0
            while (popped < popDepth && stack.size > 1) {
                val top = stack.removeAt(stack.size - 1)
                commit(transactionOptions) { remove(top) }
                popped++
            }
            if (popped > 0) {
                commit(transactionOptions) { showFragment(stack.last()) }
                transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
            }
            return popped
        }
    }

    fun initialize(index: Int = TAB1, savedInstanceState: Bundle? = null) {
        val count = rootFragments?.size ?: rootFragmentListener?.numberOfRootFragments
            ?: throw IllegalStateException("Either the root fragments or a RootFragmentListener must be set")
        stacks.clear()
        repeat(count) { stacks.add(ArrayList()) }
        tabHistory = when (val strategy = navigationStrategy) {
            is UniqueTabHistoryStrategy ->
                fragnav.FragNavTabHistoryController(DefaultFragNavPopController(), strategy.fragNavSwitchController)
            else -> fragnav.FragNavNoHistoryController(DefaultFragNavPopController())
        }
        tabHistory?.restoreState(savedInstanceState)
        val start = savedInstanceState?.getInt(EXTRA_CURRENT_TAB, index) ?: index
        currentStackIndex = -1
        switchTab(start)
    }

    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        require(index in stacks.indices) { "Can't switch to a tab that hasn't been initialized, index: $index" }
        if (index == currentStackIndex && currentFrag != null) return
        val previous = currentFrag
        currentStackIndex = index
        tabHistory?.switchTab(index)
        val stack = stacks[index]
        commit(transactionOptions) {
            previous?.let { hideFragment(it) }
            if (stack.isEmpty()) {
                val root = rootFragments?.get(index) ?: rootFragmentListener!!.getRootFragment(index)
                stack.add(root)
                add(containerId, root, tag(root, index))
            } else {
                showFragment(stack.last())
            }
        }
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun pushFragment(fragment: Fragment?, transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        fragment ?: return
        val stack = stacks[currentStackIndex]
        val previous = stack.lastOrNull()
        commit(transactionOptions) {
            previous?.let { hideFragment(it) }
            add(containerId, fragment, tag(fragment, currentStackIndex))
        }
        stack.add(fragment)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    fun replaceFragment(fragment: Fragment, transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        val stack = stacks[currentStackIndex]
        val previous = stack.lastOrNull()
        commit(transactionOptions) {
            previous?.let { remove(it) }
            add(containerId, fragment, tag(fragment, currentStackIndex))
        }
        if (stack.isNotEmpty()) stack.removeAt(stack.size - 1)
        stack.add(fragment)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.REPLACE)
    }

    fun popFragment(transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions): Boolean =
        tabHistory?.handlePop(transactionOptions) ?: false

    /** Pops the current tab back to its root fragment. */
    fun clearStack(transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        val depth = (stacks.getOrNull(currentStackIndex)?.size ?: 0) - 1
        if (depth > 0) DefaultFragNavPopController().tryPopFragments(depth, transactionOptions)
    }

    /**
     * Only the current tab index and the tab history are saved. FragNav also saves each tab's
     * fragment tags and rebuilds its stacks from them on restore. Here initialize starts every
     * stack empty, and the first visit to each tab adds a new root fragment.
     */
    fun onSaveInstanceState(outState: Bundle?) {
        outState ?: return
        outState.putInt(EXTRA_CURRENT_TAB, currentStackIndex)
        tabHistory?.saveState(outState)
    }

    /**
     * Any strategy value other than DETACH hides the fragment here. FragNav also has REMOVE and
     * DETACH_ON_NAVIGATE_HIDE_ON_SWITCH strategies, which this stub does not model.
     */
    private fun FragmentTransaction.hideFragment(fragment: Fragment) {
        if (fragmentHideStrategy == DETACH) detach(fragment) else hide(fragment)
    }

    private fun FragmentTransaction.showFragment(fragment: Fragment) {
        if (fragmentHideStrategy == DETACH) attach(fragment) else show(fragment)
    }

    private fun tag(fragment: Fragment, index: Int) = "${fragment.javaClass.name}:$index:${System.identityHashCode(fragment)}"

    private fun commit(options: FragNavTransactionOptions?, block: FragmentTransaction.() -> Unit) {
        val transaction = fragmentManager.beginTransaction().apply(block)
        // Off the main thread (a web page's JavaScript bridge) the fragment manager runs it later on its own thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            if (options?.allowStateLoss == true) transaction.commitAllowingStateLoss() else transaction.commit()
            return
        }
        if (options?.allowStateLoss == true) transaction.commitNowAllowingStateLoss() else transaction.commitNow()
    }

    companion object {
        const val DETACH = 0
        const val HIDE = 1
        const val TAB1 = 0
        private const val EXTRA_CURRENT_TAB = "com.ncapdevi.fragnav.FragNavController:CURRENT_TAB"
    }
}
