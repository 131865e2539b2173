package app.bankaccount

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.callback.BackgroundTask
import app.common.ContextHolder
import app.uri.AppComponent
import app.uri.FakeDevices
import javax.inject.Provider
import jp.cyvotec.sppay.sdk.connector.transfer.bankpay.CSPAccountBankPayWebViewActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import payment.PaymentLocalStorage
import org.robolectric.Shadows.shadowOf

/**
 * The bank's page the payment SDK opened with [intent]: its holder gives [answer] there (confirm or cancel), and the
 * bank sends them back to the SDK's return URL, which the page's client takes; the page closes.
 */
fun confirmBankPage(intent: Intent, answer: String = "confirm") {
    val page = Robolectric.buildActivity(CSPAccountBankPayWebViewActivity::class.java, intent).setup()
    val web = page.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
    // the bank's form: the session the SDK posted to the page, and the holder's answer
    val session = Regex("name=\"sessionInfo\" value=\"([^\"]*)\"").find(intent.getStringExtra("passingData")!!)?.groupValues?.get(1).orEmpty()
    val location = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder()
        .url(intent.getStringExtra("financeURL") + "/confirm")
        .post(FormBody.Builder().add("sessionInfo", session).add("answer", answer).build()).build()).execute().use { it.header("Location")!! }
    val back = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(location)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    check(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back)) { "the page did not take its return URL" }
    check(page.get().isFinishing)
    page.pause().stop().destroy()
}

/** The component of a device whose pay onboarding is done (pay account opened, SMS check passed), the pay SDK in its test mode. */
fun payReadyComponent(): AppComponent {
    // the storage is one per process; each test has a new application
    PaymentLocalStorage.instance = null
    val app = RuntimeEnvironment.getApplication()
    val component = AppComponent(app).apply { deviceRepositoryProvider = Provider { FakeDevices(deviceHash = "hash-1", memberId = "member-1") } }
    // as the pay start over the Flutter channel sets it up
    BackgroundTask(8, "TEST_R1", ContextHolder(app)).call()
    component.paymentDataManagerProvider.get().apply {
        setOnboardingCompleted(true)
        registerDevice(true).blockingAwait()
        putSmsAuthCompleted(true).blockingAwait()
    }
    return component
}
