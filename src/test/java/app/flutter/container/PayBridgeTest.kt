package app.flutter.container

import android.os.Handler
import android.os.Looper
import app.bankaccount.confirmBankPage
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.common.FragmentLifecycleCallbacks
import androidx.core.os.bundleOf
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.injection.InjectorFragmentCallback
import app.navigation.AppNavigator
import app.uri.AppComponent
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
import ui.IoSchedulerProvider
import ui.MainThreadSchedulerProvider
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
        LocalServer.startForApp()
        PaymentLocalStorage.instance = null
        DartSide.clearSent()
        component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices(deviceHash = "hash-1", memberId = "member-1") } }
        host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        FlutterEngineHolder.init(host)
        val c = component
        host.navigator = AppNavigator(host, AppComponent.urls(c), c.commonPreferencesProvider.get(), c.regionPreferencesProvider.get(),
            c.featureFlagsConfigurationProvider.get(), c.paymentDataManagerProvider.get(), c.storeSelectionStorageProvider.get(),
            c.remoteConfigRemoteProvider.get(), c.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler())
        val containerId = View.generateViewId()
        host.setContentView(FrameLayout(host).apply { id = containerId })
        val container = FlutterContainerFragment.newInstance(bundleOf("arg_path" to FlutterRoute.MEMBERSHIP.route)).apply {
            configData = FlutterEntryPointConfigData("stg", "brand", "jp", "ja", "session-1", "t", "android", "15", "1.0", "ua", "false")
            viewModelFactory = AppComponent.createViewModelFactory(c)
        }
        host.supportFragmentManager.beginTransaction().add(containerId, container).commitNow()
    }

    @After
    fun stop() = LocalServer.stopForApp()

    private fun call(method: String, json: String): Map<*, *> = DartSide.invoke(main, method, json) as Map<*, *>

    private fun card(number: String) = """{"accountType":"1","accountNum":"$number","expiryDate":"1230","cvv":"123","activation":true,
        "isThreeDSecure":false,"cardAttributeJudgeType":"","limitType":"1","optionalData1":"","optionalData2":""}"""

    @Test
    fun registeredCardAndBankAccountAreListedUntilRemoved() {
        assertEquals(true, call("cyvotecInitializeSDK", """{"mode":"TEST_R1"}""")["result"])
        assertEquals(true, call("cyvotecRegisterCustomerAccessToken", """{"customerAccessToken":"member-1-token"}""")["result"])

        // a malformed number: the SDK's validation error, nothing registered
        val malformed = call("cyvotecRegisterCreditCard", card("4111"))
        assertEquals(false, malformed["result"])
        assertNotEquals("", malformed["errorMessage"])

        val card = call("cyvotecRegisterCreditCard", card("4111111111111111"))
        assertEquals(true, card["result"])
        val method = card["accountMethod"] as String
        val listed = call("cyvotecQueryAccountDetail", """{"accountType":"1","accountMethod":"$method"}""")
        assertEquals(listed.toString(), "************1111", listed["accountNum"])

        assertEquals(true, call("cyvotecDeletePaymentMethod", """{"accountMethod":"$method"}""")["result"])
        val gone = call("cyvotecQueryAccountDetail", """{"accountType":"1","accountMethod":"$method"}""")
        assertEquals(false, gone["result"])
        assertEquals(404, gone["statusCode"])

        // a bank account: the bank's input fields, then the account
        val fields = call("cyvotecFetchBankAccountRegistrationParameter", """{"bankCode":"0005"}""")
        assertEquals(true, fields["accountNumFlag"])
        // the bank's page the SDK opens (while the call waits) is confirmed there
        thread(isDaemon = true) {
            while (shadowOf(host).peekNextStartedActivity() == null) Thread.sleep(20)
            Handler(Looper.getMainLooper()).post { confirmBankPage(shadowOf(host).nextStartedActivity) }
        }
        val bank = call("cyvotecRegisterBank", """{"accountType":"2","bankCode":"0005","branchCode":"001","accountName":"ﾔﾏﾀﾞ ﾀﾛｳ",
            "depositType":"1","accountNum":"1234567","limitType":"1","accountNameFlag":true,"accountNumFlag":true,
            "branchCodeFlag":true,"depositTypeFlag":true}""")
        assertEquals(true, bank["result"])
        val account = call("cyvotecQueryAccountDetail", """{"accountType":"2","accountMethod":"${bank["accountMethod"]}"}""")
        assertEquals("***4567", account["accountNum"])
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun paymentOptionOpensThePaymentMethodsScreen() {
        DartSide.invoke(main, "openPaymentOption", "null")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CardListActivity::class.java.name, intent.component?.className)
        // injected as App's lifecycle callbacks do (ActivityLifecycleCallback, InjectorFragmentCallback)
        val controller = Robolectric.buildActivity(CardListActivity::class.java, intent)
        val screen = controller.get()
        component.dispatchingAndroidInjector().inject(screen)
        screen.supportFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentLifecycleCallbacks(InjectorFragmentCallback(screen), { _, _ -> }, { _, _ -> }), false)
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the methods tab with its list, and the settings tab
        val texts = texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("お支払い方法", "設定", "Use device authentication")))
    }
}
