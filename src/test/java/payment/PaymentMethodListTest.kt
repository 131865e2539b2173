package payment

import android.app.Application
import android.view.View
import app.idleUntil
import app.started
import app.uri.AppComponent
import app.uri.FakeDevices
import com.norvovel.R
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import javax.inject.Provider
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Before pay onboarding the payment-method list asks nothing and is empty, and its screen shows no log-in button (a card's way through the list: app.cardpayment.CardPaymentJobTest). */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodListTest {
    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun beforeOnboardingNothingIsFetchedAndTheListIsEmpty() {
        // the storage is one per process; each test has a new application
        PaymentLocalStorage.instance = null
        LocalServer.startForApp()
        val component = AppComponent(RuntimeEnvironment.getApplication()).apply { deviceRepositoryProvider = Provider { FakeDevices("hash-1", "member-1") } }
        val manager = component.paymentDataManagerProvider.get()
        val accounts = manager.accountSubject.test()

        manager.fetchPaymentAccounts().blockingAwait()

        val result = accounts.values().single()
        assertTrue(result.creditCards == null && result.bankAccounts == null && result.dPay == null)
        assertTrue(LocalServer.startForApp().seen.none { "payment-options" in it })
    }

    @Test
    @Config(application = Application::class)
    fun theListShowsNoLogInButton() {
        PaymentLocalStorage.instance = null
        LocalServer.startForApp()
        val component = AppComponent(RuntimeEnvironment.getApplication()).apply { deviceRepositoryProvider = Provider { FakeDevices("hash-1", "member-1") } }
        val activity = component.started(Robolectric.buildActivity(CardListActivity::class.java), true)
        idleUntil("the list is inflated") { activity.findViewById<View>(R.id.login_container) != null }
        assertFalse(activity.findViewById<View>(R.id.login_container)!!.isShown)
    }
}
