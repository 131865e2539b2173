/*
 * Three Robolectric tests run a fresh Start against the platform and check only the outcomes. The
 * first sets up a browser and then checks that the navigator sends an https link to the Chrome
 * package. The second taps one of two self-cancelling notifications and checks that only the other
 * one stays posted. The third lays out texts and checks that only the visible one is returned.
 */
package start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.navigator
import app.uri.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start's device and user: its browser, a tap on a notification, the texts on the screen. */
@RunWith(RobolectricTestRunner::class)
class StartDeviceTest {

    @Test
    fun theBrowserTakesALinkTheAppSendsOn() {
        val app = RuntimeEnvironment.getApplication()
        Start().browser(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(AppComponent(app).navigator(activity).openInChrome(Uri.parse("https://www.shop.example/jp/ja/a/b")))
        assertEquals("com.android.chrome", shadowOf(activity).nextStartedActivity.`package`)
    }

    @Test
    fun aTappedNotificationThatCancelsItselfLeavesTheShade() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val open = PendingIntent.getActivity(app, 0, Intent(app, Activity::class.java), PendingIntent.FLAG_IMMUTABLE)
        // Both posts use id 1 but different tags, so they are two separate notifications.
        // setAutoCancel(true) is what lets a tap clear one.
        fun post(tag: String, title: String) = manager.notify(tag, 1, Notification.Builder(app, "c").setContentTitle(title)
            .setSmallIcon(android.R.drawable.ic_dialog_info).setContentIntent(open).setAutoCancel(true).build())
        post("a", "Tapped")
        post("b", "Kept")
        // The tapped notification is picked by its title, not by its place in the list.
        Start().tap(app, shadowOf(manager).allNotifications.first { it.extras.getString(Notification.EXTRA_TITLE) == "Tapped" })
        assertEquals(listOf("Kept"), shadowOf(manager).allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    @Test
    fun aTextBesideTheScreenOrUnderAnotherIsNotListed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply {
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            addView(TextView(activity).apply { text = "Here" }, wrap, wrap)
            // A shift of 5000 pixels puts this text far past the screen's width.
            addView(TextView(activity).apply { text = "Beside"; translationX = 5000f }, wrap, wrap)
            // At 300 this text sits under the opaque view added next, which fills the frame from
            // 250 down. "Here" at 0 ends well above 250, so it stays uncovered.
            addView(TextView(activity).apply { text = "Under"; translationY = 300f }, wrap, wrap)
            // a screen shown over it, opaque
            addView(View(activity).apply { setBackgroundColor(android.graphics.Color.WHITE); translationY = 250f })
        })
        // Idling runs the pending layout, so texts reads the final positions.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Here"), Start().texts(activity.window.decorView).map { it.toString() })
    }
}
