package app.cardpayment

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import jp.cyvotec.sppay.sdk.connector.transfer.certification.CSPThreeDSecureWebViewActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The payment provider's 3-D Secure page the payment SDK opened with [intent]: its form goes to the provider, the holder
 * types [password] into the provider's page, whose answer to the TermURL (as [written]) the page's client reads; the page closes.
 */
fun passThreeDSecure(intent: Intent, password: String, written: (String) -> String = { it }) {
    val page = Robolectric.buildActivity(CSPThreeDSecureWebViewActivity::class.java, intent).setup()
    val web = page.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
    val form = JSONObject(intent.getStringExtra("mpiHostingInfoString")!!)
    fun post(url: String, fields: Map<String, String>) = OkHttpClient().newCall(Request.Builder().url(url)
        .post(FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()).build()).execute().body!!.string()
    val challenge = post(intent.getStringExtra("bgConnectUrl")!!, form.keys().asSequence().associateWith { form.getString(it) })
    val md = Regex("""name="MD" value="([^"]+)"""").find(challenge)!!.groupValues[1]
    val termUrl = form.getString("TermURL")
    val answer = Regex("<pre>(.*)</pre>").find(post(termUrl, mapOf("MD" to md, "password" to password)))!!.groupValues[1]
        .let(written)
    web.loadDataWithBaseURL(termUrl, answer, "text/html", "utf-8", termUrl)
    shadowOf(web).webViewClient.onPageFinished(web, termUrl)
    shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(answer))
    check(page.get().isFinishing)
    page.pause().stop().destroy()
}
