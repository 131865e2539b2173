package app.paycard

import android.app.Application
import android.os.Looper
import app.uri.AppComponent
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentLocalStorage

/**
 * The pay card as the program builds it (AppComponent's view model factory) shows the logged-in member's QR
 * code once the pay account is read from the stand-in server, and shows a new one when the member id changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayCardQrTest {

    @After
    fun stop() = LocalServer.stopForApp()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun memberQrCodeIsShownAndRefreshed() {
        LocalServer.startForApp()
        // the storage is one per process; each test has a new application
        PaymentLocalStorage.instance = null
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        val viewModel = AppComponent.createViewModelFactory(component).create(PaymentCardViewModel::class.java)
        // as PayCardFragment does in onAttach and onViewCreated
        viewModel.setup(app)
        viewModel.observeMemberId()
        val modes = viewModel.paymentCardViewUpdateStream().test()
        val manager = viewModel.paymentDataManager
        manager.setOnboardingCompleted(true)
        manager.fetchPaymentAccounts().blockingAwait()
        idle()
        assertTrue(LocalServer.startForApp().seen.any { "payment-options" in it })
        val refreshes = viewModel.qrCodeRequestSignal.test()

        // the member id the app passes on after the log-in (MemberIdSuccessHandler)
        manager.memberIdSubject.onNext("member-1")
        idle()
        assertEquals("member-1", viewModel.qrCodeText.get())

        manager.memberIdSubject.onNext("member-2")
        idle()
        assertEquals("member-2", viewModel.qrCodeText.get())
        assertEquals(2, refreshes.values().size)
        assertEquals(PaymentMode.MODE_PAY_UNREGISTERED, modes.values().last().first)
    }
}
