/*
 * Creates Retrofit instances that share one call adapter factory and one converter factory, and
 * memoises them per client and base URL pair.
 */
package ui

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class RetrofitFactory(
    private val callAdapterFactory: CallAdapter.Factory,
    private val converterFactory: Converter.Factory
) {

    /**
     * Entries are never removed, so one Retrofit is kept for each distinct client and URL pair.
     */
    private val cache = LinkedHashMap<CacheKey, Retrofit>()

    private data class CacheKey(
        val okHttpClient: OkHttpClient,
        val baseUrl: String
    )

    fun getRetrofit(
        okHttpClient: OkHttpClient,
        baseUrl: String
    ): Retrofit {
        val key = CacheKey(okHttpClient, baseUrl)
        // Lookup, build and insert happen under one lock, so concurrent callers with equal keys
        // get the same instance. If building throws, nothing is cached.
        synchronized(cache) {
            return cache[key] ?: buildRetrofit(okHttpClient, baseUrl).also {
                cache[key] = it
            }
        }
    }

    private fun buildRetrofit(
        okHttpClient: OkHttpClient,
        baseUrl: String
    ): Retrofit {
        val builder = Retrofit.Builder()
        builder.client(okHttpClient)
        builder.baseUrl(baseUrl)
        builder.addCallAdapterFactory(callAdapterFactory)
        builder.addConverterFactory(converterFactory)
        return builder.build()
    }

}
