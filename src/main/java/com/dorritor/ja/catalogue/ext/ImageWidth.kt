/*
 * Three width presets, from BIG at 1000 down to SMALL at 500, read through width.
 */
package com.dorritor.ja.catalogue.ext

/**
 * 商品画像の幅
 */
enum class ImageWidth(val width: Int) {
    BIG(1000),
    MIDDLE(700),
    SMALL(500),
}
