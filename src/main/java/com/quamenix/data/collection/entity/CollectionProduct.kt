/*
 * Models a product shown in a collection by extending ProductBase with a price summary, flags, a
 * representative marker and the selected color, size, PLD and SKU. Only those seven fields are
 * declared here with their JSON names. The thirteen trailing constructor arguments are not stored
 * by this class and are handed straight to ProductBase.
 */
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
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so equals and hashCode compare references. The base
 * arguments are passed by position, so their order here must keep matching the ProductBase
 * constructor.
 */
class CollectionProduct(
    @SerializedName("selectedColor")
    val selectedColor: ProductColor?,
    @SerializedName("selectedSize")
    val selectedSize: ProductSize?,
    @SerializedName("selectedPld")
    val selectedPld: ProductPld?,
    @SerializedName("prices")
    val prices: SalesPriceSummary?,
    @SerializedName("flags")
    val flags: List<ProductFlag>?,
    @SerializedName("selectedSku")
    val selectedSku: ProductSku?,
    @SerializedName("isRepresentative")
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
