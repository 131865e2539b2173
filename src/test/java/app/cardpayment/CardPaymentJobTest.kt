package app.cardpayment

import app.started
import app.idleUntil
import android.app.Application
import app.payment2.CreditCard
import app.payment3.AccountCardMapper
import app.payment3.PaymentCardListViewModel
import app.uri.AppComponent
import app.bankaccount.payReadyComponent
import com.quamenix.uqpay.screens.registration.creditcard.CardRegistrationActivity
import io.reactivex.rxjava3.core.Completable
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * A card typed into the registration form (CardRegistrationActivity as the app component injects it)
 * goes through the pay linkage, the SDK's card registration and activation to the stand-in server, and is then
 * listed by the card list's view model, made the default and removed. A malformed number keeps register off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardPaymentJobTest {

    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun cardTypedIntoTheFormIsListedMadeDefaultAndRemoved() {
        LocalServer.startForApp()
        val component = payReadyComponent()
        val manager = component.paymentDataManagerProvider.get()

        // the form
        val controller = Robolectric.buildActivity(CardRegistrationActivity::class.java)
        val activity = controller.get()
        component.started(controller, false)
        val form = activity.cardRegistrationFragment!!.binding
        val expiry = "07/" + (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100
        form.expiryDateInput.setText(expiry)
        form.securityCodeInput.setText("123")
        form.cardHolderInput.setText("TARO UQ")
        for (malformed in listOf("", "4111-1111-1111", "411111111111111")) {
            form.cardNumberInput.setText(malformed)
            idleUntil("the form rebinds") { !form.hasPendingBindings() }
            assertFalse(malformed, form.registerButton.isClickable)
        }
        form.cardNumberInput.setText("4111111111111111")
        idleUntil("register is on") { form.registerButton.isClickable }
        form.registerButton.performClick()
        // the card asks for 3-D Secure: its holder passes the provider's page
        idleUntil("the 3-D Secure page opens") { shadowOf(activity).peekNextStartedActivity() != null }
        passThreeDSecure(shadowOf(activity).nextStartedActivity, "secret")
        idleUntil("the form closes") { activity.isFinishing }

        // the card list screen's view model
        val list = AppComponent.createViewModelFactory(component).create(PaymentCardListViewModel::class.java)
        val lists = manager.getAccountDataWithDefaultCard(true).test()
        list.fetchPaymentCards(false)
        idleUntil("the card is listed") { lists.values().lastOrNull()?.first?.items?.isNotEmpty() == true }
        val card = lists.values().last().first.items.single() as CreditCard
        assertEquals("************1111", card.maskedNumber)

        list.setDefaultCardId(card)
        idleUntil("the card is the default") { lists.values().last().second == card.cardId }
        assertTrue(lists.values().last().first.items.single().isDefault)

        // the remove dialog's confirm
        (AccountCardMapper(card, list)("") as Completable).blockingAwait()
        list.fetchPaymentCards(false)
        idleUntil("the list is empty") { lists.values().last().first.items.isEmpty() }
    }

    @Test
    fun threeDSecureAnswerWithANullFieldOnItsOwnLineRegistersTheCard() {
        LocalServer.startForApp()
        val component = payReadyComponent()
        val controller = Robolectric.buildActivity(CardRegistrationActivity::class.java)
        val activity = controller.get()
        component.started(controller, false)
        val form = activity.cardRegistrationFragment!!.binding
        form.expiryDateInput.setText("07/" + (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100)
        form.securityCodeInput.setText("123")
        form.cardHolderInput.setText("TARO UQ")
        form.cardNumberInput.setText("4111111111111111")
        idleUntil("register is on") { form.registerButton.isClickable }
        form.registerButton.performClick()
        idleUntil("the 3-D Secure page opens") { shadowOf(activity).peekNextStartedActivity() != null }
        // the provider writes a field it has no value for as null, on a line of its own
        passThreeDSecure(shadowOf(activity).nextStartedActivity, "secret") { it.replaceFirst("{", "{\n\"threeDCAVV\":null,") }
        idleUntil("the form closes") { activity.isFinishing }
    }
}
