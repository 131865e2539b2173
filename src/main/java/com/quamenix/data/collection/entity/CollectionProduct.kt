package com.quamenix.data.collection.entity

import com.quamenix.data.product.entity.ProductBase
import com.quamenix.data.product.entity.ProductBaseSku
import com.quamenix.data.product.entity.ProductColor
import com.quamenix.data.product.entity.ProductFlag
import com.quamenix.data.product.entity.ProductListImage
import com.quamenix.data.product.entity.ProductPld
import com.quamenix.data.product.entity.ProductSize
import com.quamenix.data.product.entity.ProductSku
import com.quamenix.data.product.entity.SalesPriceSummary
import ng.b_2

/**
 * The annotated properties are this class's own; the plain constructor parameters are not stored
 * here but passed to ProductBase in the same order as its constructor. Because this is not a data
 * class, equals and toString are not generated from these fields. isRepresentative is a nullable
 * Boolean, so null is distinct from false.
 */
class CollectionProduct(
    @b_2("selectedColor")
    val selectedColor: ProductColor?,
    @b_2("selectedSize")
    val selectedSize: ProductSize?,
    @b_2("selectedPld")
    val selectedPld: ProductPld?,
    @b_2("prices")
    val prices: SalesPriceSummary?,
    @b_2("flags")
    val flags: List<ProductFlag>?,
    @b_2("selectedSku")
    val selectedSku: ProductSku?,
    @b_2("isRepresentative")
    val isRepresentative: Boolean?,

    productId: String?,
    priceGroupSequence: String?,
    l1Id: String?,
    name: String?,
    genderName: String?,
    repColorDisplayCode: String?,
    repSku: ProductBaseSku?,
    listImages: ProductListImage?,
    colors: List<ProductColor>?,
    salesAvailable: Boolean,
    displayAvailable: Boolean,
    sizes: List<ProductSize>?,
    plds: List<ProductPld>?
) : ProductBase(productId, priceGroupSequence, l1Id,
                name, genderName, repColorDisplayCode,
                repSku, listImages, colors,
                salesAvailable, displayAvailable, sizes, plds)
