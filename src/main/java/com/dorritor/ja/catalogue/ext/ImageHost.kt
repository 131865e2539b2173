/*
 * Width and format query parameter names for each image host authority.
 */
package com.dorritor.ja.catalogue.ext

enum class ImageHost(val authority: String, val width: String, val format: String) {
    SCENE7("shop.scene7.example", "wid", "fmt"),
    AKAMAI("image.shop.example", "width", "imformat")
}
