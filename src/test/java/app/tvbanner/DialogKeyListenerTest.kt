/*
 * Builds a DialogKeyListener for each of two consent fragments. Each listener is expected to leave
 * a D-pad down key unhandled (false, so the key goes on to the views) and to consume Back (true).
 */
package app.tvbanner

import android.app.Application
import android.view.KeyEvent
import com.lansano.otpublishers.headless.UI.fragment.q_2
import com.lansano.otpublishers.headless.UI.fragment.r_2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TV consent sheets keep back to themselves and let the D-pad reach their buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogKeyListenerTest {

    @Test
    fun dpadKeysReachTheSheetsButtons() {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The second arguments 9 and 10 are passed as they stand.
        for (listener in listOf(DialogKeyListener(q_2(), 9), DialogKeyListener(r_2(), 10))) {
            // The view argument is null, so these checks rest only on the key code and the event.
            assertFalse(listener.onKey(null, KeyEvent.KEYCODE_DPAD_DOWN, down))
            assertTrue(listener.onKey(null, KeyEvent.KEYCODE_BACK, back))
        }
    }
}
