package payment

import app.uri.AppComponent
import app.uri.FakeDevices
import javax.inject.Provider
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Before pay onboarding the payment-method list asks nothing and is empty (a card's way through the list: app.cardpayment.CardPaymentJobTest). */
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
}
