/*
 * ObjectBox entity caching one product SKU with its price, color, size, flags, stock and sync
 * state, tied to a parent ProductCache through a to-one relation. Structured fields sit in String
 * columns through their converters, and the two stock statuses sit in Int columns. hashCode folds
 * id with most of the fields, and toString prints a short summary keyed by l2Id plus the color and
 * size codes.
 */
package com.quamenix.data.product.entity.local

import com.quamenix.data.inventory.entity.InventoryStockStatus
import com.quamenix.data.product.entity.LimitedPurchase
import com.quamenix.data.product.entity.ProductColor
import com.quamenix.data.product.entity.ProductFlag
import com.quamenix.data.product.entity.ProductPld
import com.quamenix.data.product.entity.ProductSalesPrice
import com.quamenix.data.product.entity.ProductSize
import com.quamenix.data.search.entity.StockStatus
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class ProductSkuCache(
    @Id var id: Long = 0,
    val l2Id: String? = null,
    var alterationGroupId: String? = null,
    val skuCode: String? = null,
    var backInStockAvailable: Boolean? = null,
    val searchInOtherStoresAvailable: Boolean? = null,
    @Convert(converter = ProductSalesPriceConverter::class, dbType = String::class)
    var prices: ProductSalesPrice? = null,
    @Convert(converter = ProductColorConverter::class, dbType = String::class)
    val color: ProductColor? = null,
    @Convert(converter = ProductSizeConverter::class, dbType = String::class)
    val size: ProductSize? = null,
    @Convert(converter = ProductPldConverter::class, dbType = String::class)
    val pld: ProductPld? = null,
    @Convert(converter = ProductFragListConverter::class, dbType = String::class)
    val flags: List<ProductFlag>? = null,
    val salesAvailable: Boolean = false,
    val displayAvailable: Boolean = false,
    var isFavorite: Boolean = false,
    var isSynced: Boolean? = true,
    var unsyncedCount: Int? = null,
    var sortIndex: Int? = null,
    @Convert(converter = LimitedPurchaseConverter::class, dbType = String::class)
    val limitedPurchase: LimitedPurchase? = null,
    var isRepresentative: Boolean = false,
    @Convert(converter = InventoryStockStatus.Converter::class, dbType = Int::class)
    var onlineStockStatus: InventoryStockStatus? = null,
    var arrivalDescription: String? = null,
    var earliestArrivalDate: Long? = null,
    var quantity: Int? = 0,
    var isPreOrder: Boolean? = false,
    @JvmField var product: ToOne<ProductCache>? = null,
    @Convert(converter = StockStatus.StockStatusConverter::class, dbType = Int::class)
    var storeStockStatus: StockStatus? = null,
    var storePurchaseFlag: Boolean? = null
) {
    override fun hashCode(): Int {
        // Standard fold with multiplier 31, starting from id; each nullable field adds 0 when it
        // is null.
        var result = id.hashCode()
        result = 31 * result + (l2Id?.hashCode() ?: 0)
        result = 31 * result + (alterationGroupId?.hashCode() ?: 0)
        result = 31 * result + (skuCode?.hashCode() ?: 0)
        result = 31 * result + (prices?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (pld?.hashCode() ?: 0)
        result = 31 * result + (flags?.hashCode() ?: 0)
        // Booleans add 1231 for true and 1237 for false, as the JVM Boolean hash defines.
        result = 31 * result + salesAvailable.hashCode()
        result = 31 * result + displayAvailable.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + (isSynced?.hashCode() ?: 0)
        // Int fields add their value directly, so a null count and a count of 0 give the same
        // hash.
        result = 31 * result + (unsyncedCount ?: 0)
        result = 31 * result + (sortIndex ?: 0)
        result = 31 * result + (limitedPurchase?.hashCode() ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        // backInStockAvailable, searchInOtherStoresAvailable, isRepresentative, both stock
        // statuses, the arrival fields, quantity, isPreOrder and storePurchaseFlag take no part,
        // so changing them leaves the hash unchanged.
        return result
    }

    override fun toString(): String {
        // Color and size are read with safe calls, so a missing color or size prints as null
        // instead of failing.
        return "ProductSkuCache(" +
            "l2Id=$l2Id, " +
            "isFavorite=$isFavorite, " +
            "isSynced=$isSynced, " +
            "unsyncedCount=$unsyncedCount, " +
            "sortIndex=$sortIndex, " +
            "color=${color?.code}, " +
            "size=${size?.code})"
    }
}
