package com.dorritor.ja.catalogue.ext

import android.content.res.Resources
import android.util.DisplayMetrics

// dp to whole pixels at the system density (CatalogueExt.kt's dpToPxInt, as the property form used here).
private val Int.dpToPxInt: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun DisplayMetrics.imageSizeParam(imageType: CatalogueImageType): String {
    // Get minimum required image size for each screen
    val width = when {
        // Widths are bucketed to a fixed size, so screens of similar width request the same image
        // and can share a cached copy.
        widthPixels > ImageWidth.BIG.width -> ImageWidth.BIG.width
        widthPixels > ImageWidth.MIDDLE.width -> ImageWidth.MIDDLE.width
        else -> ImageWidth.SMALL.width
    }

    return when (imageType) {
        CatalogueImageType.MAIN -> width
        // Thumbnails request a fraction of the bucket width, for example half of it for THUMBNAIL.
        CatalogueImageType.THUMBNAIL -> width / 2
        CatalogueImageType.THUMBNAIL_SMALL -> width / 3
        // Chip and recommendation images use fixed dp sizes converted to pixels, independent of
        // screen width.
        CatalogueImageType.PRODUCT_LIST_CHIP -> 12.dpToPxInt
        CatalogueImageType.PRODUCT_DETAIL_CHIP -> 36.dpToPxInt
        CatalogueImageType.CHANGE_SKU_CHIP -> 30.dpToPxInt
        CatalogueImageType.CERTONA_SMALL -> 10.dpToPxInt
        CatalogueImageType.CERTONA_BIG -> 16.dpToPxInt
    }.toString()
}
