/*
 * ObjectBox entity that stores a recommended size string against a product id.
 */
package com.quamenix.data.bodygram.entity.local

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class BodyGramRecommendedSizeCache {
    /**
     * An id of 0 marks a new object, so ObjectBox assigns the id when it is put.
     */
    @Id var id: Long = 0
    var productId: String? = null
    var recommendedSize: String? = null
}
