/*
 * Declares local caching of recommended sizes: look up an entry by product id, save one, or clear
 * them all.
 */
package com.quamenix.data.bodygram.entity

import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache

interface BodygramLocal {

    /**
     * Gives null when no cached entry exists for the product.
     */
    fun getRecommendedSize(productId: String): BodyGramRecommendedSizeCache?

    fun saveRecommendedSize(bodyGramRecommendedSizeCache: BodyGramRecommendedSizeCache)

    fun clearRecommendedSizes()

}
