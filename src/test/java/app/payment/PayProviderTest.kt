/*
 * Each test instance builds a linkage component from an AppComponent whose fake devices carry a
 * hash and member id. Before each test it starts LocalServer, runs a BackgroundTask setup and
 * registers the customer. The answer helper subscribes to a call, idles until a value arrives and
 * returns that single Map. One test runs a bank registration on its own thread with a delegate
 * that answers the bank page with "cancel". The other checks the status codes returned for empty
 * and unknown inputs.
 */
package app.payment

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.bankaccount.confirmBankPage
import app.callback.BackgroundTask
import app.common.ContextHolder
import app.idleUntil
import app.uri.AppComponent
import app.uri.FakeDevices
import com.quamenix.data.uqpay.entity.PayBankRegistrationInfo
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate
import kotlin.concurrent.thread
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The pay channel's SDK calls: a bank account cancelled on its bank's page is not registered; a one-time token and a
 * bank's input fields are refused for an empty (400) or unknown (404) account method or bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayProviderTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own application and
     * component.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val linkage = AppComponent(app)
        .apply { deviceRepositoryProvider = Provider { FakeDevices(deviceHash = "hash-1", memberId = "member-1") } }
        .linkageComponentProvider.get()

    @Before
    fun start() {
        LocalServer.startForApp()
        // Called directly, and its result is not checked.
        BackgroundTask(8, "TEST_R1", ContextHolder(app)).call()
        // Waits for the registration's map; the map itself is discarded.
        answer(linkage.registerCyvotecCustomer("member-1-token"))
    }

    @After
    fun stop() = LocalServer.stopForApp()

    /**
     * Fails if the call emits anything other than exactly one value, or if that value is not a
     * Map.
     */
    private fun answer(call: Single<*>): Map<*, *> = call.test().also { calls -> idleUntil { calls.values().isNotEmpty() } }.values().single() as Map<*, *>

    @Test
    fun bankAccountCancelledOnItsBankPageIsNotRegistered() {
        val info = PayBankRegistrationInfo("2", "0005", "123", "ｻﾄｳ ﾊﾅｺ", "1", "7654321", "1", true, true, true, true)
        val bankPage = object : CSPAccountBankPayDelegate() {
            // The cancel is posted to the main looper, so it runs when the test thread idles, not
            // inside the SDK call.
            override fun showWebPage(intent: Intent) { Handler(Looper.getMainLooper()).post { confirmBankPage(intent, "cancel") } }
            override fun dismissWebPage(intent: Intent?) {}
        }
        val registered = AtomicReference<Map<*, *>>()
        // call() runs on its own thread while the test thread idles the main looper, which is
        // where the posted cancel runs.
        thread { registered.set(BackgroundTask(5, info, bankPage).call() as Map<*, *>) }
        idleUntil("the registration answers") { registered.get() != null }
        val answer = registered.get()
        // A cancelled page gives a false result with an empty account method and account number.
        assertEquals(listOf(false, "", ""), listOf(answer["result"], answer["accountMethod"], answer["accountNum"]))
    }

    @Test
    fun tokenAndBankFieldsAreRefusedForAnEmptyOrUnknownInput() {
        // Each input type is tried empty and then unknown, in this order.
        val answers = listOf(linkage.requestOtp(""), linkage.requestOtp("no-such-method"), linkage.fetchCyvotecBank(""),
            linkage.fetchCyvotecBank("9999")).map { answer(it) }
        // 400 for each empty input, 404 for each unknown one.
        assertEquals(listOf(400, 404, 400, 404), answers.map { it["statusCode"] })
        assertEquals(listOf(false, false, false, false), answers.map { it["result"] })
    }
}
