/*
 * Holds one SKU's price, size, color, flags, stock and sales state, with defaults for
 * stock-related fields, such as zero quantity and OUT_OF_STOCK status.
 */
package app.product

import app.entitymap.ProductTag
import com.quamenix.data.search.entity.StockStatus

/**
 * 品番
 */
data class ProductSku(
    val currency: String,
    val color: ProductColor?,
    val l2Id: String?,

    /** Alteration grouping ID */
    val alterationGroupId: String?,
    val skuCode: String?,
    val priceBase: Double,
    val pricePromo: Double?,
    val size: ProductSize?,
    val flags: List<ProductFlag>,
    val pld: PldItem?,

    /**
     * 在庫数
     */
    val stockQuantity: Int = 0,
    val salesAvailable: Boolean,
    val displayAvailable: Boolean,

    /**
     * お気に入り取得の可否
     */
    val isFavorite: Boolean,

    /**
     * 再入荷通知
     */
    val backInStockAvailable: Boolean = false,
    val limitedPurchase: LimitedPurchase? = null,

    /**
     * 他店に在庫有り
     */
    val searchInOtherStoresAvailable: Boolean = true,

    /**
     * 在庫状態コード
     */
    val stockStatus: StockStatus = StockStatus.OUT_OF_STOCK,

    /**
     * WEB割フラグ
     */
    val discount: Boolean?,

    /** Representative Alteration */
    val isRepresentative: Boolean = false,
    val dualPrice: Float?,
    val dualPriceCurrency: String?,
    val arrivalDescription: String? = null,
    val isPreOrder: Boolean? = false
) {

    /**
     * Computed once at construction: true when any flag's code equals the LIMITED_OFFER or
     * ONLINE_LIMITED tag value, so flags with codes [other, ONLINE_LIMITED] give true and an empty
     * list gives false. Because it lies outside the primary constructor, equals, hashCode,
     * toString and copy ignore it.
     */
    private val isLimitedOffer: Boolean =
        flags.any { it.code == ProductTag.LIMITED_OFFER.value } ||
            flags.any { it.code == ProductTag.ONLINE_LIMITED.value }
}
