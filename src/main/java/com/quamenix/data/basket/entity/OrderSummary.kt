/*
 * Holds a basket's order summary for Gson: a product count plus named money lines, each an
 * OrderSummaryEntry with an optional price and label. Keys come from SerializedName, so renaming a
 * property leaves the wire key unchanged.
 */
package com.quamenix.data.basket.entity

import com.google.gson.annotations.SerializedName

/**
 * Only productsCount, subtotal, tax and total are declared non-nullable; every other line,
 * including shipping, coupon and the payment-method entries, may be absent.
 */
data class OrderSummary(
    @field:SerializedName("productsCount") val productsCount: Int,
    @field:SerializedName("coupon") val coupon: OrderSummaryEntry?,
    @field:SerializedName("gift") val gift: OrderSummaryEntry?,
    @field:SerializedName("alteration") val alteration: OrderSummaryEntry?,
    @field:SerializedName("employeeDiscount") val employeeDiscount: OrderSummaryEntry?,
    @field:SerializedName("itemsSubtotal") val itemsSubtotal: OrderSummaryEntry?,
    @field:SerializedName("shipping") val shipping: OrderSummaryEntry?,
    @field:SerializedName("subtotal") val subtotal: OrderSummaryEntry,
    @field:SerializedName("tax") val tax: OrderSummaryEntry,
    @field:SerializedName("paymentFee") val paymentFee: OrderSummaryEntry?,
    @field:SerializedName("total") val total: OrderSummaryEntry,
    @field:SerializedName("untilFreeShipping") val untilFreeShipping: OrderSummaryEntry?,
    @field:SerializedName("giftcard") val giftcard: OrderSummaryEntry?,
    @field:SerializedName("creditCard") val creditCard: OrderSummaryEntry?,
    @field:SerializedName("paypay") val paypay: OrderSummaryEntry?,
    @field:SerializedName("uqpay") val uqpay: OrderSummaryEntry?,
    @field:SerializedName("balance") val balance: OrderSummaryEntry?
)
