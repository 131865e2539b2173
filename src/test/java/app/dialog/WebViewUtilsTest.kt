/*
 * `markLoadingStarted` returns false when it sets the mark and true while a mark is pending. The
 * main looper's fake clock is advanced in steps to hit the 500 ms edge exactly.
 */
package app.dialog

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A page load marked as started blocks another for 500 ms, then the mark clears. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewUtilsTest {
    @Test
    fun secondLoadWithinHalfASecondIsRefusedThenAllowed() {
        assertFalse(markLoadingStarted())
        assertTrue(markLoadingStarted())
        // At 499 ms the first mark still blocks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertTrue(markLoadingStarted())
        // At 500 ms the mark has cleared, so this call sets a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertFalse(markLoadingStarted())
        // Lets that new mark clear, so no pending mark is left for other tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
