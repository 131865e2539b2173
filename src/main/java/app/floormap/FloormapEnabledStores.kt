/*
 * Carries the store id list that Gson reads from floorMapEnabledStoreId; the list may be null.
 */
package app.floormap

import com.google.gson.annotations.SerializedName

data class FloormapEnabledStores(

    @SerializedName("floorMapEnabledStoreId")
    private val storeList: List<String>? = emptyList()
) {

    fun getStoreList() = storeList
}
