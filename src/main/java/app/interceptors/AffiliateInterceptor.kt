/*
 * Adds JSON accept, app platform and version headers, plus an optional User-Agent, to each
 * request, then hands it to chain.c. Every non-empty Set-Cookie value in the reply is stored
 * through WebCookieSync, keyed by the request host. A reply with status 300 to 303, 307 or 308 is
 * replaced by a 200 whose JSON body carries the Location header, so callers read the target rather
 * than follow it.
 */
package app.interceptors

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import app.cookie.WebCookieSync
import ct.b0_2
import ct.f0_2
import ct.h0_2
import ct.w_2
import ct.x_2
import ht.g
import java.nio.charset.Charset
import org.json.JSONObject
import po.a_2
import rt.e_2
import so.h_2

class AffiliateInterceptor(
        context: Application,
        private val cookieDataManager: WebCookieSync,
        private val userAgent: String
) : w_2 {

    private val context: Context = context

    override fun a(chain: g): f0_2 {

        val release = Build.VERSION.RELEASE

        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName

        val request = chain.e
        val builder = b0_2.a_2(request)
                .c("accept", "application/json")
                .c("Fr-App-Platform", "Android-mobile")
                .c("Fr-App-Platform-Version", release)
                .c("Fr-App-Version", versionName)
                .e(request.b, request.d)
        builder.a = request.a
        // This is skipped for an empty userAgent, so no empty header value is added.
        if (userAgent.isNotEmpty()) {
            builder.c("User-Agent", userAgent)
        }

        val requestNew = builder.b()

        var responseD = chain.c(requestNew)
        responseD.f.l()["Set-Cookie"]?.filter { !it.isNullOrEmpty() }?.forEach { cookie ->
            Log.d("AffiliateInterceptor", "URL : ${requestNew.a.h().host}")
            // Only the cookie name, meaning the text before the first '=', is logged. A cookie
            // with no '=' is logged whole.
            Log.d("AffiliateInterceptor", "cookie : ${cookie.substringBefore('=')}")
            a_2.dispose(cookieDataManager.setCookie(requestNew.a.h().host, cookie)
                    .j() as h_2)
        }

        // Redirects are answered with a 200 JSON body carrying the Location target
        if (responseD.d == 307 || responseD.d == 308 || responseD.d in 300..303) {
            val jsonBody = JSONObject()
            jsonBody.put("status", "ok")
            jsonBody.put("result", responseD.f.h("Location"))
            var mediaType: x_2? = responseD.i?.d()
            val content = jsonBody.toString()

            // UTF-8 is the default. A media type without a charset gets "; charset=utf-8"
            // appended, so the declared type matches the encoding used.
            var charset: Charset = Charsets.UTF_8
            if (mediaType != null) {
                val mediaTypeCharset = mediaType.a(null)
                if (mediaTypeCharset == null) {
                    mediaType = x_2.a_2.b("$mediaType; charset=utf-8")
                } else {
                    charset = mediaTypeCharset
                }
            }

            val buffer = e_2()
            buffer.z0(content, 0, content.length, charset)

            val responseBuilder = f0_2.a_2(responseD)
            responseBuilder.c = 200
            responseBuilder.g = h0_2(
                    mediaType,
                    buffer.b,
                    buffer)
            // The original body is closed before the reply is swapped, because its content is no
            // longer returned.
            responseD.i?.close()
            responseD = responseBuilder.a()
        }

        return responseD
    }
}
