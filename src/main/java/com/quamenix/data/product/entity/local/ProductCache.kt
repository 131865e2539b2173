package com.quamenix.data.product.entity.local

import com.quamenix.data.product.entity.Breadcrumbs
import com.quamenix.data.product.entity.CollectionModelProduct
import com.quamenix.data.product.entity.NextModelProduct
import com.quamenix.data.product.entity.ProductAlteration
import com.quamenix.data.product.entity.ProductBaseSku
import com.quamenix.data.product.entity.ProductFlag
import com.quamenix.data.product.entity.ProductKingPromotion
import com.quamenix.data.product.entity.ProductListImage
import com.quamenix.data.product.entity.ProductMaterial
import com.quamenix.data.product.entity.ProductMultiBuy
import com.quamenix.data.product.entity.ProductPld
import com.quamenix.data.product.entity.ProductRating
import com.quamenix.data.product.entity.ProductSize
import com.quamenix.data.product.entity.ProductSubImage
import com.quamenix.data.product.entity.SalesPriceSummary

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * Product cache entity for Object Box database
 *
 * @property id Object Box unique database ID
 * @property subImages Smaller images for a product
 * @property catchCopy Catch copy for a product
 * @property shortDescription Summary description for a product
 * @property longDescription Full description for a product
 * @property customerServiceInformation Customer service information
 * @property sizeInformation Size information
 * @property sizeChartUrl Size chart url
 * @property multiBuy Multi-buy discount
 * @property flags Flags indicating product status
 * @property material Type of material used for the product
 * @property alterations Alteration costs for a product
 * @property l1Ids Parent product L1 ids
 * @property writeReviewAvailable If review writing functionality is enabled for the product
 * @property promoConditionText Terms and Conditions text
 * @property selectedSize Selected size
 * @property selectedPld Selected PLD
 * @property isValid Field to validate if the product data is valid and can be used
 * @property refreshTimeStamp Timestamp for the product to be invalidated after a certain time
 * @property colors Colors available for a product
 * @property skus Product SKUs
 * @property wishListProductId Wish list product ID
 */
@Entity
class ProductCache(
    @Id var id: Long = 0,
    @Convert(converter = ProductSubImagesConverter::class, dbType = String::class)
    var subImages: List<ProductSubImage>? = emptyList(),
    var catchCopy: String? = null,
    var shortDescription: String? = null,
    var longDescription: String? = null,
    var customerServiceInformation: String? = null,
    @Convert(converter = ProductRatingConverter::class, dbType = String::class)
    var rating: ProductRating? = null,
    var sizeInformation: String? = null,
    var sizeChartUrl: String? = null,
    @Convert(converter = ProductMultiBuyConverter::class, dbType = String::class)
    var multiBuy: ProductMultiBuy? = null,
    @Convert(converter = ProductKingPromotionConverter::class, dbType = String::class)
    var kingPromotion: ProductKingPromotion? = null,
    @Convert(converter = ProductFragListConverter::class, dbType = String::class)
    var flags: List<ProductFlag>? = null,
    @Convert(converter = ProductMaterialConverter::class, dbType = String::class)
    var material: ProductMaterial? = null,
    @Convert(converter = ProductAlterationConverter::class, dbType = String::class)
    var alterations: Map<String, ProductAlteration>? = null,
    @Convert(converter = StringListConverter::class, dbType = String::class)
    var l1Ids: List<String>? = emptyList(),
    var writeReviewAvailable: Boolean = false,
    var promoConditionText: String? = null,
    @Convert(converter = SalesPriceSummaryConverter::class, dbType = String::class)
    var prices: SalesPriceSummary? = null,
    @Convert(converter = ProductSizeConverter::class, dbType = String::class)
    var selectedSize: ProductSize? = null,
    @Convert(converter = ProductPldConverter::class, dbType = String::class)
    var selectedPld: ProductPld? = null,
    var l2Id: String? = null,
    var isValid: Boolean = false,
    var refreshTimeStamp: Long = System.currentTimeMillis(),
    var productId: String? = null,
    var productType: String? = null,
    var priceGroupSequence: String? = null,
    var l1Id: String? = null,
    var name: String? = null,
    var genderName: String? = null,
    var repColorDisplayCode: String? = null,
    @Convert(converter = ProductBaseSkuConverter::class, dbType = String::class)
    var repSku: ProductBaseSku? = null,
    @Convert(converter = ProductListImageConverter::class, dbType = String::class)
    var listImages: ProductListImage? = null,
    var salesAvailable: Boolean = false,
    var displayAvailable: Boolean = false,
    @Convert(converter = ProductSizeListConverter::class, dbType = String::class)
    var sizes: List<ProductSize>? = null,
    @Convert(converter = ProductPldListConverter::class, dbType = String::class)
    var plds: List<ProductPld>? = null,
    @Convert(converter = NextModelProductConverter::class, dbType = String::class)
    var nextModelProduct: List<NextModelProduct>? = null,
    @Convert(converter = CollectionModelProductConverter::class, dbType = String::class)
    var collectionModelProduct: List<CollectionModelProduct>? = null,
    @Suppress("LibraryEntitiesShouldNotBePublic")
    @Convert(converter = ViewingProductTagConverter::class, dbType = String::class)
    var viewingProductTags: List<Any>? = null,
    @Suppress("LibraryEntitiesShouldNotBePublic")
    @Convert(converter = SimilarProductItemConverter::class, dbType = String::class)
    var similarProducts: List<Any>? = null,
    @Suppress("LibraryEntitiesShouldNotBePublic")
    @Convert(converter = BreadcrumbsConverter::class, dbType = String::class)
    var breadcrumbs: Breadcrumbs? = null,
    @Backlink(to = "product")
    @JvmField var colors: ToMany<ProductColorCache>? = null,
    @Backlink(to = "product")
    @JvmField var skus: ToMany<ProductSkuCache>? = null,
    @Suppress("LibraryEntitiesShouldNotBePublic")
    var wishListProductId: String? = null
) {

    // Any colors or skus passed to the constructor are replaced here, so every instance starts
    // with its own empty relations bound to this entity.
    init {
        colors = ToMany(this, ProductCache_.colors)
        skus = ToMany(this, ProductCache_.skus)
    }

    // Marked transient so it is not stored as a field; being lateinit, reading it before it has
    // been assigned throws UninitializedPropertyAccessException.
    @Transient
    @Suppress("LibraryEntities")
    lateinit var __boxStore: BoxStore

    /**
     * Takes the ID of [that] and fills the null fields of this cache from it.
     *
     * @param that cache to take the missing values from
     */
    fun mergeMissing(that: ProductCache) {
        // The id is always taken from that, even when this cache already has a non-zero id, so a
        // later put writes over that's stored record.
        id = that.id
        // Only null counts as missing: an empty subImages or l1Ids list, or an empty string, is
        // kept as it is and never filled from that.
        if (subImages == null) subImages = that.subImages
        if (catchCopy == null) catchCopy = that.catchCopy
        if (shortDescription == null) shortDescription = that.shortDescription
        if (longDescription == null) longDescription = that.longDescription
        if (customerServiceInformation == null) {
            customerServiceInformation = that.customerServiceInformation
        }
        if (rating == null) rating = that.rating
        if (sizeInformation == null) sizeInformation = that.sizeInformation
        if (sizeChartUrl == null) sizeChartUrl = that.sizeChartUrl
        if (multiBuy == null) multiBuy = that.multiBuy
        if (kingPromotion == null) kingPromotion = that.kingPromotion
        if (flags == null) flags = that.flags
        if (material == null) material = that.material
        // alterations, writeReviewAvailable, promoConditionText, isValid, refreshTimeStamp,
        // salesAvailable, displayAvailable, colors and skus are not merged, so this cache's values
        // for them are kept as they are.
        if (l1Ids == null) l1Ids = that.l1Ids
        if (prices == null) prices = that.prices
        if (selectedSize == null) selectedSize = that.selectedSize
        if (selectedPld == null) selectedPld = that.selectedPld
        if (l2Id == null) l2Id = that.l2Id

        if (productId == null) productId = that.productId
        if (productType == null) productType = that.productType
        if (priceGroupSequence == null) priceGroupSequence = that.priceGroupSequence
        if (l1Id == null) l1Id = that.l1Id
        if (name == null) name = that.name
        if (genderName == null) genderName = that.genderName
        if (repColorDisplayCode == null) repColorDisplayCode = that.repColorDisplayCode
        if (repSku == null) repSku = that.repSku
        if (listImages == null) listImages = that.listImages
        if (sizes == null) sizes = that.sizes
        if (plds == null) plds = that.plds
        if (nextModelProduct == null) nextModelProduct = that.nextModelProduct
        if (collectionModelProduct == null) collectionModelProduct = that.collectionModelProduct
        if (viewingProductTags == null) viewingProductTags = that.viewingProductTags
        if (similarProducts == null) similarProducts = that.similarProducts
        if (breadcrumbs == null) breadcrumbs = that.breadcrumbs
        if (wishListProductId == null) wishListProductId = that.wishListProductId
    }

    /**
     * Compares the color caches one by one and then the product ID.
     * @param other
     * @return True if the other object equals or false if not
     */
    override fun equals(other: Any?) : Boolean {
        // Any non-ProductCache, including null, is unequal.
        if (other !is ProductCache) return false

        // One side having colors and the other not makes them unequal before any element is looked
        // at.
        if ((colors != null && other.colors == null)
            || (colors == null && other.colors != null)
        ) {
            return false
        }
        // Colors are compared by position, so the same colors in a different order are unequal,
        // and caches with different numbers of colors are unequal.
        colors?.let { cacheColors->
            other.colors?.let { otherColors->
                if (cacheColors.size != otherColors.size) return false
                cacheColors.forEachIndexed { index, colorCache ->
                    val otherColorCache = otherColors.elementAtOrNull(index)
                    otherColorCache ?: return false
                    if (colorCache != otherColorCache) {
                        return false
                    }
                }
            }

        }

        // Once the colors pass, only productId decides; skus and the other fields are not
        // compared.
        return productId == other.productId
    }

    /**
     * Hash of the product ID, the field that equals always compares.
     */
    override fun hashCode(): Int {
        return productId?.hashCode() ?: 0
    }

    // Only these four fields are printed, so two caches with different descriptions or prices can
    // print the same text.
    override fun toString() = "repSku = $repSku, sku = $skus, l1id = $l1Id, productId = $productId"

    /**
     * Companion object with extension function 'withSelection'
     * Copies the given product cache with the given size and PLD selected, leaving the ID,
     * colors and SKUs at their defaults.
     */
    companion object {
        /**
         * The copy is built with the default id of 0, which ObjectBox treats as a new object when
         * put. It also gets fresh, empty color and SKU relations from init, so the source's
         * relation contents are not carried over. The remaining fields are passed by reference, so
         * the lists and maps are shared with the source.
         */
        fun ProductCache.withSelection(
            size: ProductSize?,
            pld: ProductPld?
        ): ProductCache = ProductCache(
            subImages = subImages,
            catchCopy = catchCopy,
            shortDescription = shortDescription,
            longDescription = longDescription,
            customerServiceInformation = customerServiceInformation,
            rating = rating,
            sizeInformation = sizeInformation,
            sizeChartUrl = sizeChartUrl,
            multiBuy = multiBuy,
            kingPromotion = kingPromotion,
            flags = flags,
            material = material,
            alterations = alterations,
            l1Ids = l1Ids,
            writeReviewAvailable = writeReviewAvailable,
            promoConditionText = promoConditionText,
            prices = prices,
            selectedSize = size,
            selectedPld = pld,
            l2Id = l2Id,
            isValid = isValid,
            refreshTimeStamp = refreshTimeStamp,

            productId = productId,
            productType = productType,
            priceGroupSequence = priceGroupSequence,
            l1Id = l1Id,
            name = name,
            genderName = genderName,
            repColorDisplayCode = repColorDisplayCode,
            repSku = repSku,
            listImages = listImages,
            salesAvailable = salesAvailable,
            displayAvailable = displayAvailable,
            sizes = sizes,
            plds = plds,
            nextModelProduct = nextModelProduct,
            collectionModelProduct = collectionModelProduct,
            viewingProductTags = viewingProductTags,
            similarProducts = similarProducts,
            breadcrumbs = breadcrumbs,
            wishListProductId = wishListProductId
        )
    }
}
