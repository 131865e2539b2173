/*
 * Adds app, platform and client-id headers to each outgoing request, adds session and User-Agent
 * headers when they are non-empty, and adds environment cookies for canary or stage endpoints
 * before sending it. Requests to native-app v5 paths also get an httpFailure=true query parameter
 * when none is set. After the response arrives, a new session id or Authorization value it carries
 * is written back to AccountPreferences, and later calls compare against that stored value.
 */
package app.interceptors

import app.account4.AccountPreferences
import android.app.Application
import android.content.Context
import android.os.Build
import app.api.UserAgent
import okhttp3.Interceptor
import okhttp3.Response
import endpoint.EndpointConfig
import endpoint.EndpointConfig.CanaryEndpoint
import endpoint.EndpointConfig.CanaryRegionEndpoint
import endpoint.CountryCode
import endpoint.EndpointConfig.StageEndpoint

class RequestHeadersInterceptor(
    context: Application,
    private val accountPreferences: AccountPreferences,
    private val userAgentProvider: UserAgent,
    private val endpoint: EndpointConfig
) : Interceptor {

    private val context: Context = context

    override fun intercept(chain: Interceptor.Chain): Response {
        // Missing values become empty strings, so the session header below is skipped and the
        // comparisons after the response still work.
        val sessionId = accountPreferences.getSessionId() ?: ""
        val token = accountPreferences.getAccessToken() ?: ""
        val osVersion = Build.VERSION.RELEASE
        // The !! throws if the package has no versionName, and the request then fails.
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        val userAgent = userAgentProvider.userAgent()

        val existingRequest = chain.request()
        val currentUrl = existingRequest.url
        // URL paths start with "/" and a region prefix, so the test looks for the segment anywhere
        // in the path.
        val path: String = currentUrl.toUrl().path
        var url = currentUrl

        // Only an absent or empty httpFailure parameter triggers the addition. An existing
        // non-empty value is left as it is.
        if (path.contains("/native-app/v5")) {
            val httpFailureParameter: String? = currentUrl.queryParameter("httpFailure")

            if (httpFailureParameter.isNullOrEmpty()) {
                url = url.newBuilder().addQueryParameter("httpFailure", "true").build()
            }
        }

        val requestBuilder = existingRequest
            .newBuilder()
            .header("accept", "application/json")
            .header("Fr-App-Platform", "Android-mobile")
            .header("Fr-App-Platform-Version", osVersion)
            .header("Fr-App-Version", appVersion)

        val resolvedRegion = endpoint.resolveRegion()
        // Region "uk" is sent as "gb". For brand "gu" and region "uk" the value is
        // gu.gb.native-app.android.
        requestBuilder.header("X-FR-Clientid", "${endpoint.brand}.${if (resolvedRegion == "uk") "gb" else resolvedRegion}.native-app.android")

        requestBuilder.method(existingRequest.method, existingRequest.body)
        requestBuilder.url(url)
        if (sessionId.isNotEmpty()) requestBuilder.header("Fr-App-Session-Id", sessionId)
        if (userAgent.isNotEmpty()) requestBuilder.header("User-Agent", userAgent)

        // Cookies depend on region and endpoint type. kr and us use the bare region as the path
        // and send the stage cookie only for brand gu. jp sends only a canary cookie with a fixed
        // /jp/ path. Other regions use a region path that gets an "eu-" prefix for EU minor
        // countries.
        when {
          resolvedRegion == "kr" || resolvedRegion == "us" -> {
              if (endpoint is CanaryEndpoint || endpoint is CanaryRegionEndpoint) {
                  requestBuilder.addHeader("Cookie", "marty_flag=canary;path=/${endpoint.resolveRegion()};SameSite=None;Secure")
              }
              if (endpoint is StageEndpoint && endpoint.brand == "gu") {
                  requestBuilder.addHeader("Cookie", "marty_flag=gp;path=/${endpoint.resolveRegion()};SameSite=None;Secure")
              }
          }
          resolvedRegion == "jp" -> {
              if (endpoint is CanaryEndpoint || endpoint is CanaryRegionEndpoint) {
                  requestBuilder.addHeader("Cookie", "marty_flag=canary;stage_flag=s4v1;path=/jp/")
              }
          }
          else -> {
              // A region that matches no CountryCode falls back to NOT_SET, whose euMinorCountry
              // flag then decides the prefix.
              val countryCode = CountryCode.values().find { it.code == resolvedRegion } ?: CountryCode.NOT_SET
              val resolvedRegionCountry = if (countryCode.euMinorCountry) "eu-${endpoint.resolveRegion()}" else "${endpoint.resolveRegion()}"
              if (endpoint is CanaryRegionEndpoint || endpoint is CanaryEndpoint) {
                  requestBuilder.addHeader("Cookie", "marty_flag=canary; Path=/$resolvedRegionCountry; SameSite=None; Secure")
              }
              if (endpoint is StageEndpoint) {
                  requestBuilder.addHeader("Cookie", "marty_flag=gp; Path=/$resolvedRegionCountry; SameSite=None; Secure")
              }
          }
      }

        val response = chain.proceed(requestBuilder.build())
        val responseSessionId = response.headers["Fr-App-Session-Id"]
        val responseToken = response.headers["Authorization"]
        // The session id is saved only when it is non-empty and differs from the one sent. The
        // token is saved whenever the header is present and differs, even when it is empty.
        if (!responseSessionId.isNullOrEmpty() && responseSessionId != sessionId) {
            accountPreferences.saveSessionId(responseSessionId)
        }
        if (responseToken != null && responseToken != token) {
            accountPreferences.saveAccessToken(responseToken)
        }

        return response
    }
}
