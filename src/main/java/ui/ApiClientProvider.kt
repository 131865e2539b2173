package ui

import com.google.gson.Gson
import javax.inject.Provider
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each call returns a new factory; the holder only shares this provider object.
 */
class ApiClientProvider : Provider<Any> {
    object ApiClientHolder {
        val instance = ApiClientProvider()
    }
    override fun get(): Any {
        val rxJavaCallAdapter = RxJava3CallAdapterFactory.create()
        // The converter factory wraps a new Gson, so converter settings are not shared
        // with other instances.
        val gsonConverterFactory = GsonConverterFactory.create(Gson())
        return RetrofitFactory(rxJavaCallAdapter, gsonConverterFactory)
    }

}
