package app.bankaccount

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import jp.cyvotec.sppay.sdk.connector.transfer.bankpay.CSPAccountBankPayWebViewActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The bank's page the payment SDK opened with [intent]: its holder confirms there, and the bank sends them back to
 * the SDK's return URL, which the page's client takes; the page closes.
 */
fun confirmBankPage(intent: Intent) {
    val page = Robolectric.buildActivity(CSPAccountBankPayWebViewActivity::class.java, intent).setup()
    val web = page.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
    val back = object : WebResourceRequest {
        override fun getUrl() = Uri.parse("https://pay.example/NORMAL0")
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
