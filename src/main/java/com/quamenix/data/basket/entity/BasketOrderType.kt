/*
 * Lists ten kinds of basket order entries, from ALTERATION through TOTAL.
 */
package com.quamenix.data.basket.entity

enum class BasketOrderType {
    ALTERATION,
    SUBTOTAL,
    ITEMS_SUBTOTAL,
    SHIPPING,
    COUPON,
    GIFT,
    HANDLING,
    TAX,
    ADJUSTMENT,
    TOTAL
}
