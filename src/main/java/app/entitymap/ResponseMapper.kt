/*
 * Turns raw response or cache objects into business models, using the branch chosen by the kind
 * passed to the constructor. convert casts its input to the type that kind expects and reads
 * nested nullable fields with fallbacks to build one model. The collection and next-model branches
 * pass their raw lists to convertList, which runs under the same kind, and the cache branch maps
 * its flags through toFlag. The mapper holds no state besides kind, so one instance can be reused
 * for many inputs of the same shape.
 */
package app.entitymap

import app.api.Converter

import com.quamenix.data.basket.entity.BasketResultV2
import com.quamenix.data.bodygram.entity.GarmentSupportResponse
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.product.entity.CmsProductCollectionItem
import com.quamenix.data.product.entity.LimitedPurchase
import com.quamenix.data.product.entity.NextModelProductsSpa
import com.quamenix.data.product.entity.ProductDetailResult
import com.quamenix.data.product.entity.ProductFlag
import com.quamenix.data.product.entity.ProductImage
import com.quamenix.data.product.entity.ProductSubImage
import com.quamenix.data.product.entity.local.ProductCache

import app.common2.FlowerType
import app.update.FlagType

import app.product.ProductBusinessModel
import app.product.BasketOrderDetailBusinessModel
import app.product.CollectionProductBusinessModel
import app.product.CollectionProductModel
import app.product.GarmentSupportBusinessModel
import app.product.NextProductBusinessModel
import app.product.NextProductModel
import app.product.ProductColor
import app.product.ProductImageItem
import app.product.PldItem
import app.product.RatingItem
import app.product.ProductSize
import app.product.ProductSku

/**
 * kind is fixed for the life of the instance. Values 0 to 3 select the labelled branches, and
 * every other value, including negatives, falls to the cached product branch in convert and to the
 * next-model branch in convertList.
 */
class ResponseMapper(val kind: Int) : Converter<Any, Any?> {

    /**
     * Each branch casts entity without a check, so a mismatched object or null throws at the cast.
     * Because generic arguments are erased, only the outer SPAResponseT is verified, and a wrong
     * inner type fails later when a field is read. The result is never null, even though Converter
     * allows it.
     */
    override fun convert(entity: Any?): Any = when (kind) {
        // basket summary
        0 -> {
            val data: SPAResponseT<BasketResultV2> = entity as SPAResponseT<BasketResultV2>
            val basketResultV2 = data.result
            // Any missing link in the chain yields an empty id, a zero count or a 0F price rather
            // than a failure. hasAlteration is true whenever the alteration object exists, even if
            // it has no price, and then alterationTotalPrice is still 0F.
            BasketOrderDetailBusinessModel(
                basketResultV2?.basketId ?: "",
                count = basketResultV2?.orderSummary?.productsCount ?: 0,
                currency = basketResultV2?.orderSummary?.itemsSubtotal?.price?.currency?.code ?: "",
                subtotalPrice = basketResultV2?.orderSummary?.subtotal?.price?.value ?: 0F,
                alterationTotalPrice = basketResultV2?.orderSummary?.alteration?.price?.value ?: 0F,
                hasAlteration = basketResultV2?.orderSummary?.alteration != null,
                totalPrice = basketResultV2?.orderSummary?.total?.price?.value ?: 0F
            )
        }

        // collection products
        1 -> {
            val result: SPAResponseT<ProductDetailResult> =
                entity as SPAResponseT<ProductDetailResult>
            // A null content list gives the no-argument model. An empty or fully filtered list
            // still goes through convertList and yields a model with an empty list.
            // filterIsInstance only narrows the type, because convertList under kind 1 builds only
            // CollectionProductModel items.
            result.result?.productSync?.content?.let { convertList(it) }?.let { list ->
                CollectionProductBusinessModel(list.filterIsInstance<CollectionProductModel>())
            } ?: run {
                CollectionProductBusinessModel()
            }
        }

        // garment support
        2 -> {
            val garmentSupportResponse: GarmentSupportResponse =
                entity as GarmentSupportResponse

            // When support is absent, all four fields become empty strings, so a missing support
            // object looks the same as one with blank fields.
            GarmentSupportBusinessModel(
                brandId = garmentSupportResponse.support?.supportedProduct?.brandId
                    ?: "",
                productSku = garmentSupportResponse.support?.supportedProduct?.productSku
                    ?: "",
                supportType = garmentSupportResponse.support?.supportType ?: "",
                sessionId = garmentSupportResponse.support?.sessionId ?: ""
            )
        }

        // next model products
        3 -> {
            val result: SPAResponseT<ProductDetailResult> =
                entity as SPAResponseT<ProductDetailResult>
            // Uses the same null fallback as the collection branch, but convertList here takes its
            // next-model path, which throws on a foreign element or a null id.
            result.result?.nextModelProducts?.let { convertList(it) }?.let { list ->
                NextProductBusinessModel(list.filterIsInstance<NextProductModel>())
            } ?: run {
                NextProductBusinessModel()
            }
        }

        // cached product detail
        else -> {
            val result: ProductCache = entity as ProductCache
            // The cache counts as fresh when it was refreshed less than 3,600,000 ms (one hour)
            // ago. A refresh 30 minutes earlier gives 1,800,000 and true, exactly one hour gives
            // false, and a future timestamp gives a negative difference and true.
            val hasProductCache: Boolean =
                (System.currentTimeMillis() - result.refreshTimeStamp) < 60 * 60 * 1_000
            val id = result.l1Id
            // Main images without a color code or URL are dropped, so the !! below cannot throw.
            // associate keeps the last image for a repeated color code, so each color maps to one
            // image.
            val productImages: Map<String, ProductImageItem> =
                (result.listImages?.main ?: emptyList()).filter {
                    it.colorDisplayCode != null && it.url != null
                }.associate { productImage: ProductImage ->
                    productImage.colorDisplayCode!! to ProductImageItem(
                        url = productImage.url!!,
                        videoUrl = "",
                        null,
                        null,
                        isMainImage = true,
                        null,
                        null
                    )
                }

            // Sub images keep their order and duplicates; only a null URL removes an entry.
            val subProductImages: List<ProductImageItem> =
                (result.subImages ?: emptyList())
                    .filter { it.url != null }
                    .map { subImage: ProductSubImage ->
                        ProductImageItem(
                            subImage.url!!,
                            videoUrl = "",
                            null,
                            null,
                            isMainImage = false,
                            null,
                            null
                        )
                    }

            // Chip images map color code straight to URL, with the same drop and last-wins rules
            // as the main images.
            val listImages: Map<String, String> = (result.listImages?.chip ?: emptyList()).filter {
                it.colorDisplayCode != null && it.url != null
            }.associate { productImage: ProductImage ->
                productImage.colorDisplayCode!! to productImage.url!!
            }

            val name = result.name
            val genderName = result.genderName
            val productId = result.productId
            val type = result.productType
            // Only an exact match with the flower type string selects FLOWER; any other value,
            // null included, becomes UNKNOWN.
            val flower: FlowerType = when (type) {
                FlowerType.FLOWER.type -> FlowerType.FLOWER
                else -> FlowerType.UNKNOWN
            }
            // A null sku list becomes an empty list. For each sku, priceBase falls back to 0.0
            // while pricePromo stays null when there is no price. A missing
            // searchInOtherStoresAvailable counts as true and a missing discount flag as false.
            // Sku colors are never marked favorite, and backInStockAvailable, isRepresentative and
            // arrivalDescription are fixed values, not read from the cache.
            val skus: List<ProductSku> =
                result.skus?.map { skuCache ->
                    skuCache.let { sku ->
                        ProductSku(
                            currency = sku.prices?.currency ?: "",
                            color = sku.color?.let { color ->
                                ProductColor(
                                    code = color.code ?: "",
                                    displayCode = color.displayCode,
                                    filterCode = color.filterCode,
                                    name = color.name,
                                    isFavorite = false,
                                    hidden = color.hidden
                                )
                            },
                            l2Id = sku.l2Id,
                            alterationGroupId = sku.alterationGroupId,
                            priceBase = sku.prices?.price ?: 0.0,
                            pricePromo = sku.prices?.price,
                            skuCode = sku.skuCode,
                            size = sku.size?.let { size ->
                                ProductSize(
                                    size.code,
                                    size.displayCode,
                                    size.name,
                                    size.hidden
                                )
                            },
                            flags = (sku.flags ?: mutableListOf()).map(::toFlag),
                            pld = sku.pld?.let { pld -> PldItem(pld.code, pld.displayCode, pld.name, pld.hidden) },
                            salesAvailable = sku.salesAvailable,
                            displayAvailable = sku.displayAvailable,
                            isFavorite = sku.isFavorite,
                            backInStockAvailable = false,
                            limitedPurchase = sku.limitedPurchase?.let { limitedPurchase: LimitedPurchase ->
                                app.product.LimitedPurchase(
                                    limitedPurchase.quantity,
                                    limitedPurchase.description,
                                    descriptionKind = null,
                                    descriptionArgs = emptyList()
                                )
                            },
                            searchInOtherStoresAvailable = sku.searchInOtherStoresAvailable ?: true,
                            discount = sku.prices?.discountFlag ?: false,
                            isRepresentative = false,
                            dualPrice = sku.prices?.dualDisplayOriginalPrice?.displayedPrice(),
                            dualPriceCurrency = sku.prices?.dualDisplayOriginalPrice?.displayedCurrency(),
                            arrivalDescription = null
                        )
                    }
                } ?: mutableListOf()
            val catchCopy: String? = result.catchCopy
            val shortDescription: String? = result.shortDescription
            val longDescription: String = result.longDescription ?: ""
            val customerServiceInformation: String = result.customerServiceInformation ?: ""
            val composition: String? = result.material?.composition
            // Unlike sku colors, these colors keep the cached favorite flag, with null treated as
            // false. A null colors list stays null instead of becoming empty.
            val colors: List<ProductColor>? = result.colors?.map {
                ProductColor(
                    code = it.code ?: "",
                    displayCode = it.displayCode,
                    filterCode = it.filterCode,
                    name = it.name,
                    isFavorite = it.isFavorite ?: false,
                    hidden = it.hidden
                )
            }
            val repColorDisplayCode: String? = result.repColorDisplayCode
            val sizes: List<ProductSize>? = result.sizes?.map {
                ProductSize(
                    code = it.code,
                    displayCode = it.displayCode,
                    name = it.name,
                    hidden = it.hidden
                )
            }
            val sizeChartUrl: String? = result.sizeChartUrl
            val sizeInformation: String? = result.sizeInformation
            // A missing total count or star bucket becomes 0, while average and fit pass through
            // unchanged. Without rating data, the whole item is null.
            val rating: RatingItem? = result.rating?.let {
                val rate = it.rateCount
                RatingItem(
                    average = it.average,
                    count = it.count ?: 0,
                    fit = it.fit,
                    oneCount = rate?.one ?: 0,
                    twoCount = rate?.two ?: 0,
                    threeCount = rate?.three ?: 0,
                    fourCount = rate?.four ?: 0,
                    fiveCount = rate?.five ?: 0
                )
            }

            val careInstruction: String? = result.material?.careInstruction
            // Product-level flags go through toFlag, so they get the same color choice as sku
            // flags; a null list stays null.
            val flags: List<app.product.ProductFlag>? = result.flags?.map(::toFlag)
            val plds: List<PldItem>? =
                result.plds?.map { pld -> PldItem(pld.code, pld.displayCode, pld.name, pld.hidden) }
            val salesAvailable: Boolean = result.salesAvailable

            // These stay null when there is no price block, unlike the sku base price, which falls
            // back to 0.0.
            val originalPrice: Float? = result.prices?.price
            val originalCurrency: String? = result.prices?.currency
            val dualOriginalPrice: Float? =
                result.prices?.dualDisplayOriginPrice?.displayedPrice()
            val dualCurrency: String? = result.prices?.dualDisplayOriginPrice?.displayedCurrency()
            // The model always reports inventories as fetched and carries no representative sku,
            // whatever the cache holds.
            ProductBusinessModel(
                cached = hasProductCache,
                l1Id = id,
                repSku = null,
                mainImages = productImages,
                subImages = subProductImages,
                chipImages = listImages,
                name = name,
                genderName = genderName,
                productId = productId,
                productType = flower,
                skus = skus,
                catchCopy = catchCopy,
                shortDescription = shortDescription,
                longDescription = longDescription,
                customerServiceInformation = customerServiceInformation,
                composition = composition,
                colors = colors,
                representativeColorCode = repColorDisplayCode,
                sizes = sizes,
                sizeChartUrl = sizeChartUrl,
                sizeInformation = sizeInformation,
                plds = plds,
                rating = rating,
                flags = flags,
                careInstruction = careInstruction,
                salesAvailable = salesAvailable,
                representativePrice = originalPrice,
                representativeCurrency = originalCurrency,
                representativeDualPrice = dualOriginalPrice,
                representativeDualPriceCurrency = dualCurrency,
                isFetchedInventories = true
            )
        }
    }

    /**
     * Returns a fresh ArrayList typed as Any, which callers narrow themselves. The collection path
     * skips elements that are not CmsProductCollectionItem and items with no default ids. It keeps
     * only ids with at least two dashes, because with one dash or none the first and last dash
     * positions are equal. For example, A-B-C gives id A-B and priceGroup C, while A-B is dropped.
     * The next-model path casts every element and throws on any other type or a null id.
     */
    fun convertList(list: List<*>): ArrayList<Any> = when (kind) {
        // each id "productId-l1Id" is split at its last dash
        1 -> list.asSequence()
            .filter { it is CmsProductCollectionItem }
            .map { it as CmsProductCollectionItem }
            .flatMap { item: CmsProductCollectionItem ->
                item.productIds?.default?.asSequence()?.filter { productId: String ->
                    productId.indexOf("-") != productId.lastIndexOf("-")
                }?.map { productId: String ->
                    CollectionProductModel(
                        id = productId.substring(0, productId.lastIndexOf("-")),
                        priceGroup = productId.substring(productId.lastIndexOf("-") + 1, productId.length)
                    )
                } ?: emptySequence()
            }
            .toCollection(ArrayList<Any>())

        else -> list.asSequence()
            .map { it as NextModelProductsSpa }
            .map { item: NextModelProductsSpa ->
                NextProductModel(
                    id = item.id!!,
                    priceGroups = item.priceGroup
                )
            }
            .toCollection(ArrayList<Any>())
    }

    /**
     * Copies the flag fields one to one and picks a color resource from the type. The discount
     * type gets the discount color; the normal type, any unknown type and null all get the normal
     * color.
     */
    fun toFlag(sku: ProductFlag) = app.product.ProductFlag(
        id = sku.id,
        code = sku.code,
        name = sku.name,
        type = sku.type,
        flagColor = when (sku.type) {
            FlagType.NORMAL.type -> FlagType.NORMAL.colorRes
            FlagType.DISCOUNT.type -> FlagType.DISCOUNT.colorRes
            else -> FlagType.NORMAL.colorRes
        },
        description = sku.description,
        representative = sku.representative,
        nameWording = sku.nameWording
    )
}
