/*
 * Opens CardRegistrationActivity with a pay-ready component and collects the whole view tree once.
 * Each field is located as the first EditText after its title's TextView in tree order, then typed
 * and ended with Enter. The test waits until the register control is clickable, clicks it, and
 * finishes once an activity start is queued.
 */
package app.cardpayment

import app.started
import app.idleUntil
import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.bankaccount.payReadyComponent
import com.quamenix.uqpay.screens.registration.creditcard.CardRegistrationActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * A card typed as a user types it, each field found under its title and ended with the keyboard's Enter, is sent by
 * the control worded 登録する: the card goes on to its 3-D Secure page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardFormTypedTest {

    @After
    fun stop() = LocalServer.stopForApp()

    /**
     * Depth-first preorder: a view comes before its children, so list indexes follow the order in
     * the layout tree.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun cardTypedUnderItsTitlesIsSentByTheRegisterControl() {
        LocalServer.startForApp()
        val component = payReadyComponent()
        val controller = Robolectric.buildActivity(CardRegistrationActivity::class.java)
        val activity = controller.get()
        component.started(controller, false)
        // Collected once after start, so views added later are not in the list.
        val all = views(activity.window.decorView)
        // single throws unless exactly one shown TextView has this exact text.
        fun worded(text: String) = all.filterIsInstance<TextView>().single { it.text.toString() == text && it.isShown }
        // Month 07 and the low two digits of next year, taken as (year + 1) % 100.
        val expiry = "07/" + (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100
        for ((title, text) in listOf("カード番号" to "4111111111111111", "有効期限（MM/YY）" to expiry,
                "セキュリティコード" to "123", "カード名義人" to "TARO UQ")) {
            // The first EditText that comes after the title in tree order.
            val field = all.filterIsInstance<EditText>().first { all.indexOf(it) > all.indexOf(worded(title)) }
            field.setText(text)
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        val register = worded("登録する")
        // Clickability is polled because the control becomes clickable only after the looper has
        // processed the typed input.
        idleUntil("register is on") { register.isClickable }
        register.performClick()
        idleUntil("the 3-D Secure page opens") { shadowOf(activity).peekNextStartedActivity() != null }
    }
}
