package ui

import ct.z_2
import wt.a0_2

internal class RetrofitFactory(
    private val callAdapterFactory: xt.g,
    private val converterFactory: yt.a_2
) {

    /**
     * The cache is never cleared, so each distinct client and base URL pair stays held for the
     * life of the factory.
     */
    private val cache = LinkedHashMap<CacheKey, a0_2>()

    /**
     * Equality of the key relies on the client's own equals, so two equal-looking clients that are
     * different instances get separate entries.
     */
    private data class CacheKey(
        val okHttpClient: z_2,
        val baseUrl: String
    )

    fun getRetrofit(
        okHttpClient: z_2,
        baseUrl: String
    ): a0_2 {
        val key = CacheKey(okHttpClient, baseUrl)
        // Lookup and insertion happen under one lock, so two threads asking for the same key get
        // the same instance.
        synchronized(cache) {
            return cache[key] ?: buildRetrofit(okHttpClient, baseUrl).also {
                cache[key] = it
            }
        }
    }

    private fun buildRetrofit(
        okHttpClient: z_2,
        baseUrl: String
    ): a0_2 {
        // Every built instance shares the same call adapter and converter factories.
        val builder = a0_2.b_2()
        builder.b = okHttpClient
        builder.b(baseUrl)
        builder.e.add(callAdapterFactory)
        builder.a(converterFactory)
        return builder.c()
    }

}
