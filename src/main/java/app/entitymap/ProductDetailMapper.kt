/*
 * Turns one cached product record into the business model for a product's details by reading each
 * field of ProductCache and converting nested images, SKUs, colors, sizes, ratings, flags,
 * alterations, prices and promotions into model types. Missing strings mostly become empty,
 * missing counts and ids zero and missing booleans false, though some lists stay null while others
 * become empty. mapSku and mapFlag are shared between the top-level data and every SKU, and the
 * two size-text helpers build localized labels through resourceProvider, both using findSizeName
 * to look codes up in the product's size list. The only state is the two constructor dependencies,
 * so calls do not affect each other.
 */
package app.entitymap

import app.api.Converter
import app.common.FeatureFlagsConfiguration
import app.common2.FlowerType
import app.common2.ResourceProvider
import app.product.CollectionProductModel
import app.product.LimitedPurchase
import app.product.NextProductModel
import app.product.ProductAlteration
import app.product.ProductAlterationMethod
import app.product.ProductAlterationPrice
import app.product.ProductAlterationRebateInfo
import app.product.ProductBusinessModel
import app.product.ProductColor
import app.product.ProductImageItem
import app.product.ProductSku
import app.product.KingPromotionItem
import app.product.MultiBuyItem
import app.product.PldItem
import app.product.RatingItem
import app.update.FlagType
import com.quamenix.data.product.entity.Model
import com.quamenix.data.product.entity.ProductFlag
import com.quamenix.data.product.entity.ProductSize
import com.quamenix.data.product.entity.SalesPriceSummary
import com.quamenix.data.product.entity.local.ProductCache
import com.quamenix.data.product.entity.local.ProductSkuCache
import com.quamenix.data.search.entity.StockStatus
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.nullIfEmpty
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Converter from the cache entity to the business model; the feature flags decide whether
 * universal model size text is built, and the resource provider formats every label.
 */
class ProductDetailMapper(
    private val featureFlagsConfiguration: FeatureFlagsConfiguration,
    private val resourceProvider: ResourceProvider
) : Converter<ProductBusinessModel, ProductCache> {

    override fun convert(entity: ProductCache): ProductBusinessModel {
        // Cached data younger than one hour counts as fresh
        val refreshedFlag = (System.currentTimeMillis() - entity.refreshTimeStamp) < 3600000L
        val l1Id = entity.l1Id
        // Picks the first SKU whose l2Id equals the repSku's l2Id and maps it through mapSku, so
        // it has the same shape as the entries of skus; it is null when skus is null or nothing
        // matches.
        val representativeSku = entity.skus?.firstOrNull { it.l2Id == entity.repSku?.l2Id }?.let {
            mapSku(it)
        }
        val images = entity.listImages
        // Main images are keyed by color display code and entries lacking a code or a URL are
        // dropped; associate keeps the last entry for a repeated key, so two main images for color
        // "09" leave only the later one.
        val mainImages = images?.main.orEmpty()
            .filter {
                it.colorDisplayCode != null && it.url != null
            }.associate {
                // The filter above has already removed entries whose code is null.
                val colorDisplayCode = it.colorDisplayCode!!
                colorDisplayCode to ProductImageItem(
                    url = it.url.orEmpty(),
                    videoUrl = it.videoUrl.orEmpty(),
                    universalModelSizeText = if (featureFlagsConfiguration.isUniversalModelSizeEnabled()) {
                        buildModelSizeText(it.model, entity.sizes)
                    } else {
                        null
                    },
                    wearingModelSizeText = buildWearingSizeText(it.model, entity.sizes),
                    isMainImage = true,
                    model = it.model,
                    showProductsInImageLink = it.showProductsInImageLink
                )
            }
        // Sub images are kept as an ordered list with no filtering, so an entry without a URL
        // still appears with an empty URL.
        val subImages = entity.subImages.orEmpty().map {
            ProductImageItem(
                url = it.url.orEmpty(),
                videoUrl = it.videoUrl.orEmpty(),
                universalModelSizeText = if (featureFlagsConfiguration.isUniversalModelSizeEnabled()) {
                    buildModelSizeText(it.model, entity.sizes)
                } else {
                    null
                },
                wearingModelSizeText = buildWearingSizeText(it.model, entity.sizes),
                isMainImage = false,
                model = it.model,
                showProductsInImageLink = it.showProductsInImageLink
            )
        }

        // Chip images map each color display code to its URL, with the same drop rule and
        // last-one-wins behaviour as the main images.
        val chipImages = images?.chip.orEmpty().filter {
            it.colorDisplayCode != null && it.url != null
        }.associate {
            val colorDisplayCode = it.colorDisplayCode!!
            val url = it.url!!
            colorDisplayCode to url
        }
        val name = entity.name
        val genderName = entity.genderName
        val productId = entity.productId
        // Any product type other than the FLOWER value, including null, becomes UNKNOWN.
        val flowerType = if (entity.productType == FlowerType.FLOWER.type) {
            FlowerType.FLOWER
        } else {
            FlowerType.UNKNOWN
        }
        // The full SKU list is mapped separately, so the representative SKU is a second object
        // with the same content as its matching entry here.
        val skus = entity.skus.orEmpty().map {
            mapSku(it)
        }
        val catchCopy = entity.catchCopy
        val shortDescription = entity.shortDescription
        val description = entity.longDescription.orEmpty()
        val customerServiceInformation = entity.customerServiceInformation.orEmpty()
        val composition = entity.material?.composition
        // Only colors whose hidden is exactly true are removed; null or false keep the color, and
        // a missing favorite flag becomes false.
        val colors = entity.colors?.filter { it.hidden != true }?.map {
            ProductColor(
                code = it.code.orEmpty(),
                displayCode = it.displayCode,
                filterCode = it.filterCode,
                name = it.name,
                isFavorite = it.isFavorite ?: false,
                hidden = it.hidden
            )
        } ?: emptyList()

        // The default color comes from the repSku's own color, not from the SKU matched above.
        val defaultColorDisplayCode = entity.repSku?.color?.displayCode

        // Unlike colors, sizes stay null when the cache has no size list.
        val sizeCodes = entity.sizes?.map {
            app.product.ProductSize(
                code = it.code,
                displayCode = it.displayCode,
                name = it.name,
                hidden = it.hidden
            )
        }

        val sizeChartUrl = entity.sizeChartUrl

        val sizeInformation = entity.sizeInformation
        val ratingText = entity.rating
        // A missing rating stays null; when present but without rateCount, all five star counts
        // become 0, and a missing total count also becomes 0.
        val ratings = if (ratingText == null) {
            null
        } else {
            val rateCount = ratingText.rateCount
            val average = ratingText.average
            val count = ratingText.count?.toInt() ?: 0
            val fit = ratingText.fit
            RatingItem(
                average = average,
                count = count,
                fit = fit,
                oneCount = rateCount?.one ?: 0,
                twoCount = rateCount?.two ?: 0,
                threeCount = rateCount?.three ?: 0,
                fourCount = rateCount?.four ?: 0,
                fiveCount = rateCount?.five ?: 0
            )
        }
        val careInstruction = entity.material?.careInstruction
        // Top-level flags stay null when absent, whereas mapSku turns missing SKU flags into an
        // empty list.
        val flags = entity.flags?.map {
            it.mapFlag()
        }
        val plds = entity.plds?.map {
            PldItem(
                code = it.code,
                displayCode = it.displayCode,
                name = it.name,
                hidden = it.hidden
            )
        }
        val salesAvailable = entity.salesAvailable
        // Keys of the alteration map are kept as they are and only values are converted; a missing
        // map becomes an empty map.
        val alterations = entity.alterations?.mapValues {
            val value = it.value
            ProductAlteration(
                groupId = value.groupId.orEmpty(),
                positionName = value.positionName.orEmpty(),
                unit = value.unit.orEmpty(),
                alterationRequired = value.alterationRequired ?: false,
                methods = value.methods.orEmpty().map { method ->
                    ProductAlterationMethod(
                        id = method.id ?: 0,
                        name = method.name.orEmpty(),
                        plu = method.plu.orEmpty(),
                        price = method.price?.let { alterationPrice ->
                            val currency = alterationPrice.currency?.code.orEmpty()
                            // This local value shadows the alteration value above; a missing price
                            // gives 0f and a missing currency an empty code.
                            val value = alterationPrice.value?.toFloat() ?: 0f
                            // When rebate info is present, both its threshold and its rebated
                            // price are required, since a missing one throws a
                            // NullPointerException during conversion.
                            val  rebateInfo = alterationPrice.rebateInfo?.let { info ->
                                ProductAlterationRebateInfo(
                                    rebateThreshold = info.rebateThreshold!!.toFloat(),
                                    priceWithRebate = info.priceWithRebate!!.toFloat()
                                )
                            }
                            ProductAlterationPrice(
                                currency = currency,
                                value = value,
                                rebateInfo = rebateInfo
                            )
                        },
                        lengths = method.lengths.orEmpty().map {
                             // The "0.#" pattern keeps at most one decimal and drops a trailing
                             // zero, so 2.0 becomes "2" and 2.54 becomes "2.5"; English symbols
                             // keep a dot as separator whatever the device locale.
                             DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH)).format(it.toFloat())
                        }
                    )
                }
            )
        }.orEmpty()
        val salePriceSummary: SalesPriceSummary? = entity.prices
        // With no price summary or no price this stays null, unlike SKU prices, whose base price
        // falls back to 0.0.
        val productPrice: Float? = salePriceSummary?.price?.toFloat()
        val currency: String? = salePriceSummary?.currency
        val dualDisplayOriginalPrice: Float? = salePriceSummary?.dualDisplayOriginPrice?.displayedPrice()
        val dualDisplayCurrency: String? = salePriceSummary?.dualDisplayOriginPrice?.displayedCurrency()
        val multiBuyText = entity.multiBuy?.let {
            MultiBuyItem(
                promoId = it.promoId.orEmpty(),
                listPageUrl = it.listPageUrl.orEmpty(),
                description = it.description.orEmpty()
            )
        }

        val kingPromotionText = entity.kingPromotion?.let {
            KingPromotionItem(
                promoId = it.promoId.orEmpty(),
                description = it.description.orEmpty()
            )
        }

        val promoConditionText = entity.promoConditionText
        val writeReviewAvailable = entity.writeReviewAvailable
        // A missing list becomes empty, and each entry with no id gets an empty string.
        val nextModelProduct = entity.nextModelProduct?.map {
            NextProductModel(
                id = it.id.orEmpty(),
                priceGroups = it.priceGroup
            )
        } ?: emptyList()
        val collectionModelProduct = entity.collectionModelProduct?.map {
            CollectionProductModel(
                id = it.id.orEmpty(),
                priceGroup = it.priceGroup
            )
        } ?: emptyList()
        val breadcrumbs = entity.breadcrumbs
        // refreshedFlag from the age check is passed on as the cached field.
        return ProductBusinessModel(
            cached = refreshedFlag,
            l1Id = l1Id,
            repSku = representativeSku,
            mainImages = mainImages,
            subImages = subImages,
            chipImages = chipImages,
            name = name,
            genderName = genderName,
            productId = productId,
            productType = flowerType,
            skus = skus,
            catchCopy = catchCopy,
            shortDescription = shortDescription,
            customerServiceInformation = customerServiceInformation,
            longDescription = description,
            composition = composition,
            colors = colors,
            representativeColorCode = defaultColorDisplayCode,
            sizes = sizeCodes,
            sizeChartUrl = sizeChartUrl,
            sizeInformation = sizeInformation,
            plds = plds,
            rating = ratings,
            flags = flags,
            careInstruction = careInstruction,
            salesAvailable = salesAvailable,
            alterations = alterations,
            representativePrice = productPrice,
            representativeCurrency = currency,
            representativeDualPrice = dualDisplayOriginalPrice,
            representativeDualPriceCurrency = dualDisplayCurrency,
            promoConditionText = promoConditionText,
            multibuy = multiBuyText,
            kingPromotion = kingPromotionText,
            writeReviewAvailable = writeReviewAvailable,
            nextModelProducts = nextModelProduct,
            collectionModelProducts = collectionModelProduct,
            breadcrumbs = breadcrumbs
        )
    }

    /**
     * Collects the "universal" entry of each model's size map; with none the text is null, with
     * one it shows that height and a size name, and with two or more it shows only the first two
     * heights.
     */
    private fun buildModelSizeText(
        models: List<Model>?,
        sizes: List<ProductSize>?
    ): String? {
        val uniSizes = models?.mapNotNull { it.modelSize?.get("universal") }.orEmpty()
        return when {
            uniSizes.size == 1 -> {
                // An empty or missing height is shown as "-".
                val heightCentimeter = uniSizes[0].height?.nullIfEmpty ?: "-"
                // The size name is taken from the first model in the list, which need not be the
                // model that supplied the universal entry.
                val sizeName = findSizeName(models?.firstOrNull()?.products?.sizeCode, sizes)
                resourceProvider.getFormattedString(
                    R.string.text_model_size_label01,
                    heightCentimeter, sizeName
                )
            }

            uniSizes.size >= 2 -> {
                val firstHeight =
                    uniSizes[0].height?.nullIfEmpty ?: "-"
                val secondHeight =
                    uniSizes[1].height?.nullIfEmpty ?: "-"
                resourceProvider.getFormattedString(
                    R.string.text_model_size_label02,
                    firstHeight, secondHeight
                )
            }

            else -> null
        }
    }

    /**
     * Needs at least two models that have product data and uses only the first two; with zero or
     * one it returns null.
     */
    private fun buildWearingSizeText(models: List<Model>?, sizes: List<ProductSize>?): String? {
        val modelProducts = models?.mapNotNull { it.products }.orEmpty()
        return if (modelProducts.size >= 2) {
            resourceProvider.getFormattedString(
                R.string.text_wearing_size_code02,
                findSizeName(modelProducts[0].sizeCode, sizes),
                findSizeName(modelProducts[1].sizeCode, sizes)
            )
        } else {
            null
        }
    }

    // Name of the size with the given code, or "-" when there is none
    private fun findSizeName(sizeCode: String?, sizes: List<ProductSize>?): String =
        sizes?.firstOrNull { it.code == sizeCode }?.name?.nullIfEmpty ?: "-"

    /**
     * Any flag color found among the DISCOUNT keys gets the discount color resource; every other
     * value, null included, gets the normal one.
     */
    private fun ProductFlag.mapFlag() = app.product.ProductFlag(
        id = id,
        code = code,
        name = name,
        type = type,
        flagColor = if (flagColor in FlagType.DISCOUNT.keys) {
            FlagType.DISCOUNT.colorRes
        } else {
            FlagType.NORMAL.colorRes
        },
        description = description,
        representative = representative,
        nameWording = nameWording
    )


    /**
     * Builds one SKU with defaults: missing currency becomes empty, base price 0.0 while the promo
     * price stays null, back-in-stock, discount and favorite become false, searching other stores
     * becomes true and a missing stock status becomes OUT_OF_STOCK.
     */
    private fun mapSku(sku: ProductSkuCache) = ProductSku(
        currency = sku.prices?.currency.orEmpty(),
        color = sku.color?.let {
            // A SKU's color is never marked as a favorite, whatever the top-level colors say.
            ProductColor(
                code = it.code.orEmpty(),
                displayCode = it.displayCode,
                filterCode = it.filterCode,
                name = it.name,
                hidden = it.hidden,
                isFavorite = false
            )
        },
        l2Id = sku.l2Id,
        alterationGroupId = sku.alterationGroupId,
        priceBase = sku.prices?.price ?: 0.0,
        pricePromo = sku.prices?.price,
        skuCode = sku.skuCode,
        size = sku.size?.let {
            app.product.ProductSize(
                code = it.code,
                displayCode = it.displayCode,
                name = it.name,
                hidden = it.hidden
            )
        },
        flags = sku.flags.orEmpty().map {
            it.mapFlag()
        },
        pld = sku.pld?.let {
            PldItem(
                code = it.code,
                displayCode = it.displayCode,
                name = it.name,
                hidden = it.hidden
            )
        },
        salesAvailable = sku.salesAvailable,
        displayAvailable = sku.displayAvailable,
        backInStockAvailable = sku.backInStockAvailable ?: false,
        discount = sku.prices?.discountFlag ?: false,
        isFavorite = sku.isFavorite ?: false,
        limitedPurchase = sku.limitedPurchase?.let {
            // Missing description arguments become an empty list, while quantity, description and
            // kind are copied as they are.
            LimitedPurchase(
                quantity = it.quantity,
                description = it.description,
                descriptionKind = it.descriptionKind,
                descriptionArgs = it.descriptionArgs.orEmpty()
            )
        },
        searchInOtherStoresAvailable = sku.searchInOtherStoresAvailable ?: true,
        isPreOrder = sku.isPreOrder,
        dualPrice = sku.prices?.dualDisplayOriginalPrice?.displayedPrice(),
        dualPriceCurrency = sku.prices?.dualDisplayOriginalPrice?.displayedCurrency(),
        stockStatus = sku.storeStockStatus ?: StockStatus.OUT_OF_STOCK
    )
}
