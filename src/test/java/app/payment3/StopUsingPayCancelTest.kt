package app.payment3

import app.started
import app.idleUntil
import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.uri.AppComponent
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import payment.PaymentLocalStorage
import java.time.Duration
import start.Start

/** The 設定 tab's rows: how to use opens its page; leaving pay asks first, the confirmation shows its Cancel beside 退会する, and a tap on it keeps the pay screen open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class StopUsingPayCancelTest {

    @After
    fun stop() = LocalServer.stopForApp()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun shown(root: View, text: String) = views(root).firstOrNull { (it as? TextView)?.text?.toString() == text && it.isShown }

    /** As a finger does, once the label lies in front (the screen draws frames: the pager's scroll moves): the view that takes its click. */
    private fun tap(root: View, text: String) {
        idleUntil(text) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            shown(root, text)?.let { Start().inFront(it) } == true
        }
        var v = shown(root, text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // a user's next tap comes a second later (a tap within half a second of the last is ignored)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The member's payment methods screen, its 設定 tab open. */
    private fun settings(): CardListActivity {
        val server = LocalServer.startForApp()
        PaymentLocalStorage.instance = null
        val component = AppComponent(RuntimeEnvironment.getApplication())
        server.state.put("auth-sessions", "session-1", mapOf("memberId" to 1000L))
        component.accountPreferencesProvider.get().saveSessionId("session-1")
        val activity = component.started(Robolectric.buildActivity(CardListActivity::class.java), true)
        tap(activity.window.decorView, "設定")
        return activity
    }

    @Test
    fun howToUseOpensThePaysOwnPage() {
        val activity = settings()
        tap(activity.window.decorView, "ご利用方法")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<app.dialog.TermsFragment>().single()
        assertEquals(activity.getString(com.norvovel.R.string.lib_payment_setting_how_to_use_web_url), page.viewModel.url.get())
    }

    @Test
    fun cancelIsShownAndTappedWhereItLies() {
        val root = settings().window.decorView
        tap(root, "Stop using the payment service")
        tap(root, "退会する")
        idleUntil("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Cancel", cancel.text.toString())
        // its window as drawn: the button's box shows more than the dialog's background (its text)
        val window = dialog.window!!.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val at = IntArray(2).also { cancel.getLocationInWindow(it) }
        val colours = (0 until cancel.width).flatMap { x -> (0 until cancel.height).map { y -> drawn.getPixel(at[0] + x, at[1] + y) } }.toSet()
        assertTrue("Cancel's text is drawn", colours.size > 1)
        assertTrue("Cancel is drawn where a finger reaches it", Start().inFront(cancel))
        cancel.performClick()
        idleUntil("the confirmation closes") { !dialog.isShowing }
        assertTrue(views(root).any { (it as? TextView)?.text == "退会する" && Start().inFront(it) })
    }
}
