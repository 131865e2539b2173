package app.flutter.container

import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.bridge.FlutterChannel
import app.bridge.FlutterRoute
import app.navigation.AppNavigator
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import flutter.FlutterEngineHolder
import flutter.config.FlutterEntryPointConfigData
import io.flutter.plugin.common.DartSide
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.PaymentLocalStorage
import ui.IoSchedulerProvider
import ui.MainThreadSchedulerProvider
import javax.inject.Provider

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

    @Before
    fun setUp() {
        LocalServer.startForApp()
        PaymentLocalStorage.instance = null
        DartSide.clearSent()
        component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices(deviceHash = "hash-1", memberId = "member-1") } }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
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
        val bank = call("cyvotecRegisterBank", """{"accountType":"2","bankCode":"0005","branchCode":"001","accountName":"ﾔﾏﾀﾞ ﾀﾛｳ",
            "depositType":"1","accountNum":"1234567","limitType":"1","accountNameFlag":true,"accountNumFlag":true,
            "branchCodeFlag":true,"depositTypeFlag":true}""")
        assertEquals(true, bank["result"])
        val account = call("cyvotecQueryAccountDetail", """{"accountType":"2","accountMethod":"${bank["accountMethod"]}"}""")
        assertEquals("***4567", account["accountNum"])
    }
}
