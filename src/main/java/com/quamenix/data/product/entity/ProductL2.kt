/*
 * Describes one product variant as Gson decodes it from JSON. Each property's SerializedName fixes
 * its JSON key, so the Kotlin properties can be renamed without changing the wire format. The
 * nested Stock type holds the variant's stock details.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.search.entity.StockStatus
import com.google.gson.annotations.SerializedName

/**
 * Every top-level property here is non-nullable, including the sales and display Booleans and the
 * stock block.
 */
data class ProductL2(
    @SerializedName("l2Id")
    val l2Id: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("priceGroup")
    val priceGroup: String,
    @SerializedName("flags")
    val flags: ProductFlags,
    @SerializedName("communicationCode")
    val communicationCode: String,
    @SerializedName("color")
    val color: ProductColorSpa,
    @SerializedName("size")
    val size: ProductSizeSpa,
    @SerializedName("pld")
    val pld: ProductPldSpa,
    @SerializedName("sales")
    val sales: Boolean,
    @SerializedName("display")
    val display: Boolean,
    @SerializedName("stock")
    val stock: Stock
) {

    /**
     * Only statusCode is non-nullable; every other stock field is nullable, so a key missing from
     * the JSON decodes to null. storeStockStatus reuses StockStatus.
     */
    data class Stock(
        @SerializedName("statusCode")
        val statusCode: StockStatus,

        @SerializedName("backInStockAvailable")
        val backInStockAvailable: Boolean?,

        @SerializedName("earliestArrivalDate")
        val earliestArrivalDate: Long?,

        @SerializedName("quantity")
        val quantity: Int?,

        @SerializedName("isPreOrder")
        val isPreOrder: Boolean?,

        @SerializedName("transitStatus")
        val transitStatus: String?,

        @SerializedName("storeStockStatus")
        val storeStockStatus: StockStatus?,

        @SerializedName("storePurchaseFlag")
        val storePurchaseFlag: Boolean?
    )
}
