package com.quamenix.data.basket.entity

import ng.b_2

/**
 * Only subtotal, tax and total are non-null, so those three keys must be present. Every other
 * entry is optional and may be null when that line does not apply, such as coupon, gift or a
 * payment method.
 */
data class OrderSummary(
    @field:b_2("productsCount") val productsCount: Int,
    @field:b_2("coupon") val coupon: OrderSummaryEntry?,
    @field:b_2("gift") val gift: OrderSummaryEntry?,
    @field:b_2("alteration") val alteration: OrderSummaryEntry?,
    @field:b_2("employeeDiscount") val employeeDiscount: OrderSummaryEntry?,
    @field:b_2("itemsSubtotal") val itemsSubtotal: OrderSummaryEntry?,
    @field:b_2("shipping") val shipping: OrderSummaryEntry?,
    @field:b_2("subtotal") val subtotal: OrderSummaryEntry,
    @field:b_2("tax") val tax: OrderSummaryEntry,
    @field:b_2("paymentFee") val paymentFee: OrderSummaryEntry?,
    @field:b_2("total") val total: OrderSummaryEntry,
    @field:b_2("untilFreeShipping") val untilFreeShipping: OrderSummaryEntry?,
    @field:b_2("giftcard") val giftcard: OrderSummaryEntry?,
    @field:b_2("creditCard") val creditCard: OrderSummaryEntry?,
    @field:b_2("paypay") val paypay: OrderSummaryEntry?,
    @field:b_2("uqpay") val uqpay: OrderSummaryEntry?,
    @field:b_2("balance") val balance: OrderSummaryEntry?
)
