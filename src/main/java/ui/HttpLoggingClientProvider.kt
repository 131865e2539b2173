/*
 * Creates a new LoggingInterceptor on each get() call and sets it to BODY level before returning
 * it; the holder keeps one provider.
 */
package ui

import app.callback.MultiCallback
import dm.Provider
import qt.LoggingInterceptor

class HttpLoggingClientProvider : Provider<Any> {
    object HttpLoggingClientHolder {
        val instance = HttpLoggingClientProvider()
    }

    override fun get(): Any {
        val client = LoggingInterceptor(
            MultiCallback(20)
        )
        client.level = LoggingInterceptor.Level.BODY
        return client
    }
}
