/*
 * Drives the member tab's payment calls through a FlutterContainerFragment on the MEMBERSHIP
 * route, hosted by a BaseActivity. A local server is started before each test and stopped after
 * it. setUp resets PaymentLocalStorage.instance and DartSide's sent messages and gives the
 * component FakeDevices with hash-1 and member-1. It adds the container with commitNow, so Dart's
 * calls have a host from a test's first line. Some calls open a screen and wait on it; a daemon
 * thread answers them by polling for the started activity and then acting on the main looper. open
 * turns a recorded start into a running, injected screen.
 */
package app.flutter.container

import app.started
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.payment.dpay.DpayRegistrationFragment
import app.webview2.CvvJsBridge
import com.norvovel.R
import com.quamenix.uqpay.screens.registration.bankaccount.DPayRegistrationActivity
import jp.cyvotec.sppay.sdk.connector.transfer.certification.CSPThreeDSecureWebViewActivity
import org.robolectric.shadows.ShadowDialog
import android.os.Handler
import android.os.Looper
import app.bankaccount.confirmBankPage
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.injection.InjectorFragmentCallback
import app.uri.AppComponent
import app.navigator
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.quamenix.uqpay.screens.cardlist.CardListActivity
import flutter.FlutterEngineHolder
import flutter.config.FlutterEntryPointConfigData
import io.flutter.plugin.common.DartSide
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentLocalStorage
import javax.inject.Provider
import kotlin.concurrent.thread

/**
 * The member tab's pay calls, as Dart sends them on the main channel to the Flutter container: the payment SDK
 * registers a card and a bank account, lists them by their account method and removes them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayBridgeTest {
    private val main = FlutterChannel.FLUTTER_MAIN_CHANNEL.channelName
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var component: AppComponent
    private lateinit var host: BaseActivity

    @Before
    fun setUp() {
        // Started before the component and host are built; stopped in stop after every test.
        LocalServer.startForApp()
        // Reset so no payment storage is carried over from an earlier test.
        PaymentLocalStorage.instance = null
        DartSide.clearSent()
        // The payment calls see this device hash and member id.
        component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices(deviceHash = "hash-1", memberId = "member-1") } }
        host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The engine holder is initialised with the host before the container is added.
        FlutterEngineHolder.init(host)
        val c = component
        host.navigator = c.navigator(host)
        val containerId = View.generateViewId()
        host.setContentView(FrameLayout(host).apply { id = containerId })
        val container = FlutterContainerFragment.newInstance(bundleOf("arg_path" to FlutterRoute.MEMBERSHIP.route)).apply {
            configData = FlutterEntryPointConfigData("stg", "brand", "jp", "ja", "session-1", "t", "android", "15", "1.0", "ua", "false")
            viewModelFactory = AppComponent.createViewModelFactory(c)
        }
        // commitNow attaches the container synchronously, so the tests can invoke right away.
        host.supportFragmentManager.beginTransaction().add(containerId, container).commitNow()
    }

    @After
    fun stop() = LocalServer.stopForApp()

    /**
     * Every pay call answers a map; the cast fails the test if an answer is anything else.
     */
    private fun call(method: String, json: String): Map<*, *> = DartSide.invoke(main, method, json) as Map<*, *>

    /**
     * A card request with the given number, expiry 1230 and cvv 123. 3-D Secure is off here; the
     * 3-D Secure test switches it on by string replacement.
     */
    private fun card(number: String) = """{"accountType":"1","accountNum":"$number","expiryDate":"1230","cvv":"123","activation":true,
        "isThreeDSecure":false,"cardAttributeJudgeType":"","limitType":"1","optionalData1":"","optionalData2":""}"""

    @Test
    fun registeredCardAndBankAccountAreListedUntilRemoved() {
        // The SDK is initialised first and then given the customer's token; both must succeed
        // before the registrations below.
        assertEquals(true, call("cyvotecInitializeSDK", """{"mode":"TEST_R1"}""")["result"])
        assertEquals(true, call("cyvotecRegisterCustomerAccessToken", """{"customerAccessToken":"member-1-token"}""")["result"])

        // a malformed number: the SDK's validation error, nothing registered
        val malformed = call("cyvotecRegisterCreditCard", card("4111"))
        assertEquals(false, malformed["result"])
        // Only a non-empty message is required, not any particular wording.
        assertNotEquals("", malformed["errorMessage"])

        val card = call("cyvotecRegisterCreditCard", card("4111111111111111"))
        assertEquals(true, card["result"])
        // accountMethod names the registered card for the query and the delete.
        val method = card["accountMethod"] as String
        val listed = call("cyvotecQueryAccountDetail", """{"accountType":"1","accountMethod":"$method"}""")
        // The first argument prints the whole answer if the check fails. The number comes back
        // masked to its last four digits, 4111111111111111 giving ************1111.
        assertEquals(listed.toString(), "************1111", listed["accountNum"])

        assertEquals(true, call("cyvotecDeletePaymentMethod", """{"accountMethod":"$method"}""")["result"])
        val gone = call("cyvotecQueryAccountDetail", """{"accountType":"1","accountMethod":"$method"}""")
        assertEquals(false, gone["result"])
        // Once the card is deleted, the query fails with status 404.
        assertEquals(404, gone["statusCode"])

        // a bank account: the bank's input fields, then the account
        val fields = call("cyvotecFetchBankAccountRegistrationParameter", """{"bankCode":"0005"}""")
        assertEquals(true, fields["accountNumFlag"])
        // the bank's page the SDK opens (while the call waits) is confirmed there
        thread(isDaemon = true) {
            // Polls every 20 ms from a daemon thread, because the registration call below holds
            // the test thread until it is answered.
            while (shadowOf(host).peekNextStartedActivity() == null) Thread.sleep(20)
            // The confirmation is posted to the main looper, so the page is worked on from the
            // main thread.
            Handler(Looper.getMainLooper()).post { confirmBankPage(shadowOf(host).nextStartedActivity) }
        }
        val bank = call("cyvotecRegisterBank", """{"accountType":"2","bankCode":"0005","branchCode":"001","accountName":"ﾔﾏﾀﾞ ﾀﾛｳ",
            "depositType":"1","accountNum":"1234567","limitType":"1","accountNameFlag":true,"accountNumFlag":true,
            "branchCodeFlag":true,"depositTypeFlag":true}""")
        assertEquals(true, bank["result"])
        val account = call("cyvotecQueryAccountDetail", """{"accountType":"2","accountMethod":"${bank["accountMethod"]}"}""")
        // Masked the same way: 1234567 keeps its last four digits behind three stars.
        assertEquals("***4567", account["accountNum"])
    }

    /**
     * Collects the text of every TextView under view, depth-first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen the container started, injected as App's lifecycle callbacks do (ActivityLifecycleCallback, InjectorFragmentCallback). */
    private fun <T : FragmentActivity> open(screenClass: Class<T>): T {
        // Takes the host's next recorded start and checks that it targets screenClass.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(screenClass.name, intent.component?.className)
        val controller = Robolectric.buildActivity(screenClass, intent)
        val screen = controller.get()
        // Started through the component, so the screen gets its injections before it is created.
        component.started(controller, false)
        // Lets the screen finish its pending main-thread work before it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun paymentOptionOpensThePaymentMethodsScreen() {
        // The argument is the JSON literal null.
        DartSide.invoke(main, "openPaymentOption", "null")
        val screen = open(CardListActivity::class.java)
        // the methods tab with its list, and the settings tab
        val texts = texts(screen.window.decorView)
        // The first argument prints every text found if the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("お支払い方法", "設定", "Use device authentication")))
        // leaving pay: the deactivate screen's button asks for confirmation
        find(screen.window.decorView, "Stop using the payment service")!!.performClick()
        // a second tap counts after half a second (markLoadingStarted)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        find(screen.window.decorView, "退会する")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is an AlertDialog; its title is read from AppCompat's alertTitle view.
        assertEquals("退会の確認", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text)
    }

    private fun find(view: View, text: String): View? = when {
        // A matching TextView yields its nearest clickable ancestor, itself included, or the view
        // itself if none is clickable, so performClick reaches the click handler.
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun dPayPageTakesItsCodeAndCloses() {
        // the docomo log-in's callback with its code, as the page is redirected to it
        thread(isDaemon = true) {
            while (shadowOf(host).peekNextStartedActivity() == null) Thread.sleep(20)
            Handler(Looper.getMainLooper()).post {
                // Runs inside the posted block, so the screen is built on the main thread.
                val page = open(DPayRegistrationActivity::class.java)
                val dPayPage = page.supportFragmentManager.findFragmentById(R.id.bank_registration_container) as DpayRegistrationFragment
                val web = dPayPage.binding!!.webView
                // the sign-in sends back the state the page asked with
                val state = Uri.parse(dPayPage.requireArguments().getString("url")).getQueryParameter("state")
                // shouldOverrideUrlLoading is called as the redirect would reach the page, with
                // the state it asked with.
                shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, navigation(
                    "https://www.shop.example/jp/ja/pay/dpay/interface/authentication_result_acquisition?code=code-1&state=$state"))
                // Kept so the test thread can check the page after closePresentedWebview.
                dPay = page
            }
        }
        // Stays waiting until the page receives its callback, then answers success and a non-empty
        // openID.
        val result = call("dPayInitWebview", "null")
        assertEquals(true, result["success"])
        assertNotEquals("", result["openID"])
        DartSide.invoke(main, "closePresentedWebview", "null")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dPay!!.isFinishing)
    }

    /**
     * Set by the posted block on the main thread and read only after the looper has been idled.
     */
    private var dPay: FragmentActivity? = null

    @Test
    fun dPayPageTakesTheCallbackAtTheAddressItAskedTheSignInToReturnTo() {
        // Started directly, not through Dart, so that only the page's own handling is checked.
        val page = component.started(Robolectric.buildActivity(DPayRegistrationActivity::class.java), false)
        shadowOf(Looper.getMainLooper()).idle()
        val dPayPage = page.supportFragmentManager.findFragmentById(R.id.bank_registration_container) as DpayRegistrationFragment
        // The sign-in URL in the fragment's arguments carries the redirect_uri and state the page
        // expects back.
        val asked = Uri.parse(dPayPage.requireArguments().getString("url"))
        val web = dPayPage.binding!!.webView
        // true means the page takes the navigation itself: the URL is the asked redirect_uri with
        // the asked state.
        assertEquals(true, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, navigation(
            "${asked.getQueryParameter("redirect_uri")}?code=code-1&state=${asked.getQueryParameter("state")}")))
    }

    @Test
    fun dPayPageLeavesTheCallbackOfAnEarlierSignInToTheWebView() {
        val page = component.started(Robolectric.buildActivity(DPayRegistrationActivity::class.java), false)
        shadowOf(Looper.getMainLooper()).idle()
        val web = (page.supportFragmentManager.findFragmentById(R.id.bank_registration_container) as DpayRegistrationFragment).binding!!.webView
        // false means the WebView loads it: a state the page did not ask with is not taken as its
        // callback.
        assertEquals(false, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, navigation(
            "https://www.shop.example/jp/ja/pay/dpay/interface/authentication_result_acquisition?code=code-1&state=earlier-sign-in")))
    }

    /**
     * Depth-first search for the first WebView under view; returns null if there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /**
     * A main-frame GET redirect with no user gesture, as a server-side redirect arrives.
     */
    private fun navigation(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun cardMigrationPageReportsItsCvvAndCloses() {
        DartSide.invoke(main, "cardMigrationInitWebView", """{"formData":"e30="}""")
        val page = open(CardListActivity::class.java)
        val web = webView(page.window.decorView)!!
        // The page opened for the migration loads the cc-form/cvv-app path.
        assertTrue(shadowOf(web).lastLoadedUrl!!.endsWith("/jp/ja/cc-form/cvv-app"))
        // The object the page calls from JavaScript, registered under this name.
        val bridge = shadowOf(web).getJavascriptInterface("UQCustomerAppAndroid") as CvvJsBridge
        // A register click is passed on to Dart as a prepareCardMigration message.
        bridge.jsCvvButtonClickMessageHandler("register-clicked")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DartSide.sent().any { it.method == "prepareCardMigration" })
        // A cancel click closes the page.
        bridge.jsCvvButtonClickMessageHandler("cancel-clicked")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun cardAskingFor3DSecureOpensItsPageWhoseCancelReachesDart() {
        call("cyvotecInitializeSDK", """{"mode":"TEST_R1"}""")
        call("cyvotecRegisterCustomerAccessToken", """{"customerAccessToken":"member-1-token"}""")
        // the holder leaves the 3-D Secure page without answering it
        thread(isDaemon = true) {
            while (shadowOf(host).peekNextStartedActivity() == null) Thread.sleep(20)
            Handler(Looper.getMainLooper()).post {
                val intent = shadowOf(host).nextStartedActivity
                assertEquals(CSPThreeDSecureWebViewActivity::class.java.name, intent.component?.className)
                // The page is taken through pause, stop and destroy without ever being answered.
                Robolectric.buildActivity(CSPThreeDSecureWebViewActivity::class.java, intent).setup().pause().stop().destroy()
            }
        }
        // The same card body with isThreeDSecure switched to true by string replacement.
        val card = call("cyvotecRegisterCreditCard", card("4111111111111111").replace("\"isThreeDSecure\":false", "\"isThreeDSecure\":true"))
        // Leaving the page unanswered makes the registration fail with an error message.
        assertEquals(false, card["result"])
        assertNotEquals("", card["errorMessage"])
    }

    @Test
    fun wrongSmsCodeAndEmptyAccessTokenAreRefused() {
        // The verificationId from this send is passed to the sign-in below.
        val sent = call("smsAuthVerifyPhoneNumber", """{"phoneNumber":"+819012345678","isResend":false}""")
        val refused = call("smsAuthSignIn", """{"verificationCode":"not-the-code","verificationId":"${sent["verificationId"]}"}""")
        assertTrue(refused.toString(), (refused["errorMessage"] as String).contains("invalid"))
        call("cyvotecInitializeSDK", """{"mode":"TEST_R1"}""")
        // An empty customer access token is refused, even after the SDK has been initialised.
        assertEquals(false, call("cyvotecRegisterCustomerAccessToken", """{"customerAccessToken":""}""")["result"])
    }
}
