/*
 * Implements BodygramLocal on an ObjectBox box of BodyGramRecommendedSizeCache entities. A lookup
 * builds a query that matches productId case-insensitively and returns its first result. Saving
 * writes the entity only when it carries a recommended size. Clearing removes every entity in the
 * box.
 */
package com.quamenix.data.bodygram.entity

import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache
import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache_
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

class BodygramLocalImpl(
    private val bodyGramBox: Box<BodyGramRecommendedSizeCache>
) : BodygramLocal {

    override fun getRecommendedSize(productId: String): BodyGramRecommendedSizeCache? {
        val query = bodyGramBox.query {
            equal(
                BodyGramRecommendedSizeCache_.productId,
                productId, QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            // With several matches, ordering by id makes
            // findFirst return the lowest id.
            order(BodyGramRecommendedSizeCache_.id)
        }
        // Gives null when nothing matches, for example when the box is empty.
        return query.findFirst()
    }

    override fun saveRecommendedSize(bodyGramRecommendedSizeCache: BodyGramRecommendedSizeCache) {
        // An entry whose recommendedSize is null is skipped without error and never reaches the
        // box.
        if (bodyGramRecommendedSizeCache.recommendedSize != null) {
            bodyGramBox.put(bodyGramRecommendedSizeCache)
        }
    }

    override fun clearRecommendedSizes() {
        bodyGramBox.removeAll()
    }

}
