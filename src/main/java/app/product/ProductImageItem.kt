package app.product

import com.quamenix.data.product.entity.Model

/**
 * One product detail image (a main image keyed by its color, or a sub image), with the model size
 * texts shown under it.
 */
data class ProductImageItem(
    val url: String,
    val videoUrl: String,
    val universalModelSizeText: String?,
    val wearingModelSizeText: String?,
    val isMainImage: Boolean,
    val model: List<Model>?,
    val showProductsInImageLink: Boolean?
) {
    // The image carries a video.
    val primaryFlag = lazy { videoUrl.isNotEmpty() }

    // The image carries a model size text.
    val secondaryFlag = lazy { universalModelSizeText != null || wearingModelSizeText != null }

    // The image links to the products worn in it.
    val optionalFlag: Boolean? get() = showProductsInImageLink
}
