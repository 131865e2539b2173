/*
 * Overrides the Cache-Control header of responses from known API endpoints with a fixed max-age
 * taken from three regex tables. Each request is sent first. Then its encoded path, alone or
 * followed by "?" and the query, is tested against the tables in a fixed order, and the first
 * matching pattern gives the lifetime in seconds. Responses whose URL matches nothing are returned
 * unchanged.
 */
package app.interceptors

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class CacheRuleInterceptor : Interceptor {

    companion object {
        /**
         * These patterns are tested against the encoded path alone with containsMatchIn, so they
         * match anywhere in the path unless anchored with "$". mapOf keeps insertion order, so
         * earlier entries win. For example, .../products/123/price-groups/00/stock does not match
         * the stores/stock entry and matches price-groups/[0-9]{2}/stock, giving 30 seconds.
         */
        private val pathMaxAges = mapOf(
            "/native_app/v\\d{1,2}/uq/[a-z]{2}/search/products" to 300,
            "/native_app/v\\d{1,2}/uq/[a-z]{2}/search/stores" to 300,
            "/native_app/v\\d{1,2}/uq/[a-z]{2}/search/recommendedStores" to 86400,
            "/native_app/v\\d{1,2}/uq/[a-z]{2}/products/details" to 60,
            "/native_app/v\\d{1,2}/uq/[a-z]{2}/inventories/l2s" to 30,
            "/native_app/v\\d{1,2}/uq/[a-z]{2}/inventories/stores" to 300,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/uqpay/migration/eligible" to 1800,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/products/.+/styles" to 1200,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/products$" to 300,
            "/[a-z]{2}/api/typeahead-proxy/v1/[a-z]{2}/trending-words" to 3600,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/l2s/.+/stores" to 300,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/stores/[0-9]{6}" to 300,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/products/.+/price-groups/[0-9]{2}/stores/stock" to 300,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/products/.+/price-groups/[0-9]{2}/stock" to 30,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/products/.+/price-groups/[0-9]{2}$" to 60,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/cms/membership-banners" to 3600,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/layouts" to 1800
        )

        /**
         * The key includes the query, so it matches only when the path= value starts with
         * %2Fapp%2F and ends in -categorymenu. Such responses are cached for a day (86400 s).
         */
        private val categoryMenuMaxAges = mapOf(
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/cms[?]path[=]%2Fapp%2F.+-categorymenu" to 86400
        )

        /**
         * Matched against the encoded path followed by the query with a leading "?", so cms
         * requests carrying one of these path values get five minutes.
         */
        private val rootCategoryMaxAges = mapOf(
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/cms[?]path[=]%2Fwomen." to 300,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/cms[?]path[=]%2Fmen." to 300,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/cms[?]path[=]%2Fkids." to 300,
            "/[a-z]{2}/api/native-app/v5/[a-z]{2}/cms[?]path[=]%2Fbaby." to 300
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val mPath = request.url.encodedPath
        val mQuery = "?" + request.url.encodedQuery
        val response = chain.proceed(request)
        // Checked in order: path with query, path alone, path with query for root categories
        val maxAge: Int? = categoryMenuMaxAges.entries.firstOrNull { Regex(it.key).containsMatchIn(mPath + mQuery) }?.value
            ?: pathMaxAges.entries.firstOrNull { Regex(it.key).containsMatchIn(mPath) }?.value
            ?: rootCategoryMaxAges.entries.firstOrNull { Regex(it.key).containsMatchIn(mPath + mQuery) }?.value

        return maxAge?.let {
            val cacheControl = CacheControl.Builder()
                .maxAge(it, TimeUnit.SECONDS)
                .build()

            return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", cacheControl.toString())
                .build()
        } ?: response
    }
}
