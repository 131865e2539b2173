package ui

import dm.Provider
import mg.JsonConverter
import xt.RxJavaCallAdapter
import yt.JsonConverterFactory

/**
 * Each call returns a new factory; the holder only shares this provider object.
 */
class ApiClientProvider : Provider<Any> {
    object ApiClientHolder {
        val instance = ApiClientProvider()
    }
    override fun get(): Any {
        val rxJavaCallAdapter = RxJavaCallAdapter()
        // The converter factory wraps a new JsonConverter, so converter settings are not shared
        // with other instances.
        val gsonConverterFactory = JsonConverterFactory(JsonConverter())
        return RetrofitFactory(rxJavaCallAdapter, gsonConverterFactory)
    }

}
