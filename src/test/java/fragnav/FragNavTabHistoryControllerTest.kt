/*
 * Checks back navigation in FragNavController when UniqueTabHistoryStrategy is its navigation
 * strategy. Each test calls start, which builds the controller over four root Tab fragments in a
 * fresh activity's container. The test then switches tabs or pushes a screen, and checks what
 * popFragment returns and which fragment or stack index is current. The strategy is given a
 * FragNavSwitchController that calls back into the same controller, so tab switches the strategy
 * makes go through controller.switchTab.
 */
package fragnav

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tabs kept by FragNav with the tree's unique tab history: back walks the tabs visited, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragNavTabHistoryControllerTest {
    class Tab : Fragment()

    /**
     * Built and taken through setup once per test instance; its supportFragmentManager is the one
     * the controller works in.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val containerId = View.generateViewId()
    private val roots = List(4) { Tab() }
    private lateinit var controller: FragNavController

    private fun start() {
        // The container with the generated id becomes the content view before the controller is
        // built, so the id the controller gets names a view in the activity.
        activity.setContentView(FrameLayout(activity).apply { id = containerId })
        controller = FragNavController(activity.supportFragmentManager, containerId).apply {
            rootFragments = roots
            // The callback reads the lateinit controller each time it is called, not when the
            // strategy is built.
            navigationStrategy = UniqueTabHistoryStrategy(object : FragNavSwitchController {
                override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                    controller.switchTab(index, transactionOptions)
                }
            })
            initialize()
        }
    }

    @Test
    fun backAfterSwitchingTabsReturnsToTheTabsVisitedInReverseOrder() {
        start()
        controller.switchTab(2)
        controller.switchTab(1)
        controller.switchTab(2)
        assertSame(roots[2], controller.currentFrag)

        // tab 2 was visited twice: the history holds it once, so back goes to 1, then to 0
        assertTrue(controller.popFragment())
        assertEquals(1, controller.currentStackIndex)
        assertTrue(controller.popFragment())
        assertEquals(0, controller.currentStackIndex)
        // Tab 0 has no tab before it in the history and no pushed screen, so back is not handled
        // and popFragment returns false.
        assertFalse(controller.popFragment())
    }

    @Test
    fun backPopsThePushedScreenBeforeLeavingTheTab() {
        start()
        controller.switchTab(3)
        val pushed = Tab()
        controller.pushFragment(pushed)
        assertSame(pushed, controller.currentFrag)

        // The first pop removes the pushed screen inside tab 3; the second leaves tab 3 for tab 0,
        // the only tab visited before it.
        assertTrue(controller.popFragment())
        assertSame(roots[3], controller.currentFrag)
        assertTrue(controller.popFragment())
        assertSame(roots[0], controller.currentFrag)
    }
}
