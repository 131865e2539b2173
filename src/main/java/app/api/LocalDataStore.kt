/*
 * Gives callers a private SharedPreferences file named preferences, the JSON parser it received,
 * and one ObjectBox store built by BoxStoreProvider on the first getBoxStore call.
 */
package app.api

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import io.objectbox.BoxStore
import app.json.JsonParser

class LocalDataStore(
    context: Application,
    val gson: JsonParser
) {

    val preferences: SharedPreferences = context.getSharedPreferences(
        "preferences",
        Context.MODE_PRIVATE
    )

    private val boxStore = lazy(BoxStoreProvider(context))

    init {
        lazy(AssetsProvider(context))
    }

    fun getBoxStore(): BoxStore {
        return boxStore.value
    }

}
