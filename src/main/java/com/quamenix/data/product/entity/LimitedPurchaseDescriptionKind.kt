/*
 * Lists three kinds that a limited-purchase description can refer to.
 */
package com.quamenix.data.product.entity

enum class LimitedPurchaseDescriptionKind {
    Product, ProductColor, Color
}
