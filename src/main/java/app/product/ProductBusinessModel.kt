/*
 * Holds one product's display data in one immutable value: images, SKUs, colors, sizes,
 * descriptions, pricing, promotions, rating and related products, most of them nullable.
 * Collections that may be absent default to empty, and promotion fields default to null. The init
 * block builds lazy checks over alterations and images.
 */
package app.product

import app.common2.FlowerType
import com.quamenix.data.product.entity.Breadcrumbs

data class ProductBusinessModel(
    val cached: Boolean,
    val l1Id: String?,
    val repSku: ProductSku?,
    val mainImages: Map<String, ProductImageItem>,
    val subImages: List<ProductImageItem>,
    val chipImages: Map<String, String>,
    val name: String?,
    val genderName: String?,
    val productId: String?,
    val productType: FlowerType,
    val skus: List<ProductSku>?,
    val catchCopy: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val customerServiceInformation: String?,
    val composition: String?,
    val colors: List<ProductColor>?,
    val representativeColorCode: String?,
    val sizes: List<ProductSize>?,
    val sizeChartUrl: String?,
    val sizeInformation: String?,
    val plds: List<PldItem>?,
    val rating: RatingItem?,
    val flags: List<ProductFlag>?,
    val careInstruction: String?,
    val salesAvailable: Boolean,
    val alterations: Map<String, ProductAlteration> = emptyMap(),
    val representativePrice: Float?,
    val representativeCurrency: String?,
    val representativeDualPrice: Float?,
    val representativeDualPriceCurrency: String?,
    val promoConditionText: String? = null,
    val multibuy: MultiBuyItem? = null,
    val kingPromotion: KingPromotionItem? = null,
    val writeReviewAvailable: Boolean = false,
    val isFetchedInventories: Boolean = false,
    val nextModelProducts: List<NextProductModel> = emptyList(),
    val collectionModelProducts: List<CollectionProductModel> = emptyList(),
    val breadcrumbs: Breadcrumbs? = null
) {

    // The first block walks each alteration's methods in map order and yields the first non-null
    // price currency, or null when no method has a priced currency.
    init {
        // Derived values are set up lazily; the returned Lazy instances are not kept.
        lazy { alterations.asSequence()
            .flatMap { it.value.methods.asSequence() }
            .firstNotNullOfOrNull { it.price?.currency } }
        // True if any main image (map values) or sub image has primaryFlag.value set; main images
        // are checked first, and the check stops at the first hit.
        lazy { mainImages.asSequence().any { it.value.primaryFlag.value } || subImages.any { it.primaryFlag.value } }
        // Same check as above, for secondaryFlag.
        lazy { mainImages.asSequence().any { it.value.secondaryFlag.value } || subImages.any { it.secondaryFlag.value } }
        // optionalFlag is compared to true, so a null flag counts as unset.
        lazy { mainImages.asSequence().any { it.value.optionalFlag == true } || subImages.any { it.optionalFlag == true } }
    }
}
