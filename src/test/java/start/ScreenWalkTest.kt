package start

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import com.norvovel.GUApplication
import com.norvovel.OlderTesting
import com.norvovel.activities.SplashActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program walked by touch from its start on a phone of 360 x 740 dp (the tutorial, the linkage popup, each
 * tab): after each step every control and text shown has a size, lies on the screen (or in a view that scrolls it
 * there) with no control over it, and each tap reaches its view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GUApplication::class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    @After
    fun stopServer() = LocalServer.stopForApp()

    @Test
    fun eachScreenFromTheStartIsUsable() {
        OlderTesting.freshProgram()
        LocalServer.startForApp()
        val start = Start()
        var activity = start.launch(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java))!!
        // the splash hands over to the tutorial once its start-up checks have answered
        repeat(10) { if (activity is SplashActivity) activity = start.apply(activity, "wait") }
        val steps = listOf("swipe:id/viewPager_tutorial=3", "wait", "tap:\"Start\"", "wait", "wait", "tap:\"Close\"",
            "tap:\"Category\"", "wait", "tap:\"Wishlist\"", "wait", "tap:\"Messages\"", "wait", "tap:\"Membership\"", "wait", "tap:\"Home\"", "wait")
        for (step in steps) {
            // a tap that reaches no view fails here
            activity = start.apply(activity, step)
            assertEquals("after $step on ${activity.javaClass.simpleName}", emptyList<String>(), start.reached(activity).flatMap { faults(start, it) })
        }
    }

    /** What a user cannot use in a window: a control or text shown with no size, beyond the screen, or under a control. */
    private fun faults(start: Start, window: View): List<String> {
        val metrics = window.resources.displayMetrics
        val screen = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        return start.views(window).filter { start.drawn(it) && (it.isClickable || it is TextView && !it.text.isNullOrBlank()) }.mapNotNull { view ->
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            val box = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            val name = view.javaClass.simpleName + (if (view.id > 0) "#" + view.resources.getResourceEntryName(view.id) else "") +
                ((view as? TextView)?.text?.let { " \"$it\"" } ?: "")
            // a list, a pager or a scroll view brings its content into sight along its own direction only
            val (across, down) = scrolls(view)
            when {
                view.width == 0 || view.height == 0 -> "0 px: $name"
                !across && (box.left < screen.left || box.right > screen.right) || !down && (box.top < screen.top || box.bottom > screen.bottom) ->
                    "off the screen: $name at $box"
                view.isClickable && view.getGlobalVisibleRect(Rect()) && !start.inFront(view) -> "covered: $name"
                else -> null
            }
        }
    }

    /** Whether a view above this one scrolls it into sight across the screen (a pager, a row of tabs) and down it (a list). */
    private fun scrolls(view: View): Pair<Boolean, Boolean> {
        var across = false
        var down = false
        var parent = view.parent as? View
        while (parent != null) {
            if (parent is HorizontalScrollView || parent is ScrollView || parent is AbsListView ||
                parent.javaClass.name.let { it.endsWith("ViewPager") || it.endsWith("RecyclerView") || it.endsWith("NestedScrollView") }) {
                across = across || parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)
                down = down || parent.canScrollVertically(1) || parent.canScrollVertically(-1)
            }
            parent = parent.parent as? View
        }
        return across to down
    }
}
