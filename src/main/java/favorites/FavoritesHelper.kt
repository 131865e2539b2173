package favorites

import com.quamenix.data.product.entity.ProductColor
import com.quamenix.data.product.entity.local.ProductCache
import com.quamenix.data.product.entity.local.ProductColorCache
import com.quamenix.data.product.entity.local.ProductSkuCache

/**
 * Builds the wish list's cached entities (ProductSyncTask writes them to ObjectBox).
 */
object FavoritesHelper {

    /**
     * A SKU of [product] in [color], from the product's representative SKU; it is favorite when the
     * color is, and representative when the color is the product's representative color.
     */
    @JvmStatic
    fun createSku(product: ProductCache, color: ProductColorCache?): ProductSkuCache {
        val base = product.repSku
        return ProductSkuCache(
            l2Id = base?.l2Id,
            alterationGroupId = base?.alterationGroupId,
            skuCode = base?.skuCode,
            color = color?.let { ProductColor(it.code, it.displayCode, it.filterCode, it.name, it.hidden, it.isFavorite) },
            size = base?.size,
            pld = base?.pld,
            salesAvailable = base?.salesAvailable ?: false,
            displayAvailable = base?.displayAvailable ?: false,
            isFavorite = color?.isFavorite == true,
            isRepresentative = color != null && color.displayCode == product.repColorDisplayCode
        )
    }

    /** New ProductCache instances with the same values, colors and SKUs, so merging into them leaves [products] as they were. */
    @JvmStatic
    fun copyProducts(products: List<ProductCache>): List<ProductCache> = products.map { product ->
        ProductCache(subImages = null, l1Ids = null).apply {
            mergeMissing(product)
            alterations = product.alterations
            writeReviewAvailable = product.writeReviewAvailable
            promoConditionText = product.promoConditionText
            isValid = product.isValid
            refreshTimeStamp = product.refreshTimeStamp
            salesAvailable = product.salesAvailable
            displayAvailable = product.displayAvailable
            product.colors?.let { colors?.addAll(it) }
            product.skus?.let { skus?.addAll(it) }
        }
    }
}
