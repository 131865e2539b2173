package app.payment3

import app.started
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.idleUntil
import app.payment.model.ActivationData
import app.payment.model.PaymentCreditCardInformation
import app.uri.AppComponent
import app.uri.FakeDevices
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import javax.inject.Provider
import localserver.LocalServer
import localserver.PayHandler
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.PaymentLocalStorage

/** The payment methods tab draws the add buttons and the shop account's cards offered for migration, then a card registered at the pay server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h1200dp")
class CardListScreenTest {

    @After
    fun stop() = LocalServer.stopForApp()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openListAsMember(server: LocalServer): Pair<AppComponent, CardListActivity> {
        // the storage is one per process; each test has a new application
        PaymentLocalStorage.instance = null
        val component = AppComponent(RuntimeEnvironment.getApplication())
            .apply { deviceRepositoryProvider = Provider { FakeDevices(deviceHash = "hash-1", memberId = "member-1") } }
        // a logged-in member: the server's session, whose id the app sends
        server.state.put("auth-sessions", "session-1", mapOf("memberId" to 1000L))
        component.accountPreferencesProvider.get().saveSessionId("session-1")
        val controller = Robolectric.buildActivity(CardListActivity::class.java)
        component.started(controller, true)
        return component to controller.get()
    }

    private fun registerCard(component: AppComponent) {
        val manager = component.paymentDataManagerProvider.get()
        manager.setOnboardingCompleted(true)
        manager.registerDevice(true).blockingAwait()
        manager.activatePayment(ActivationData("CREDIT_CARD", "pm-1",
            PaymentCreditCardInformation("C1", "************1111", "1230", "TARO UQ", true), null), true).blockingAwait()
    }

    @Test
    fun listDrawsTheButtonsTheShopCardsAndARegisteredCard() {
        val server = LocalServer.startForApp()
        server.state.put(PayHandler.PUBLISHED, PayHandler.CARDS, mapOf("cards" to listOf(mapOf("cardId" to "S1",
            "holder" to "HANAKO SATO", "number" to "4000000000004242", "variant" to "visa", "expiration" to "0829"))))
        val (component, activity) = openListAsMember(server)
        val root = activity.window.decorView
        idleUntil("the shop's card is drawn") { "00004242" in texts(root) }
        assertTrue("${texts(root)}", texts(root).containsAll(listOf("銀行口座", "クレジットカード", "HANAKO SATO")))

        // pay onboarding done and a card registered at the pay server: the list, fetched again, draws it
        registerCard(component)
        activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<CardListFragment>().single().viewModel.fetchPaymentCards(false)
        idleUntil("the registered card is drawn") { texts(root).any { "1111" in it } }
    }

    @Test
    fun listStillFollowsTheCardsAfterItsViewIsMadeAgain() {
        val server = LocalServer.startForApp()
        val (component, activity) = openListAsMember(server)
        val root = activity.window.decorView
        val list = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<CardListFragment>().single()
        idleUntil("the list is loaded") { "銀行口座" in texts(root) && !list.viewModel.loadingCounter.get() }

        // a card registered at the pay server, then the page's view destroyed and made again, the
        // fragment kept (as a pager does): the new view fetches the list and draws it
        registerCard(component)
        list.parentFragmentManager.beginTransaction().detach(list).commitNow()
        list.parentFragmentManager.beginTransaction().attach(list).commitNow()
        idleUntil("the registered card is drawn") { texts(activity.window.decorView).any { "1111" in it } }
    }
}
