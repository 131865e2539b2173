package app.product

import com.quamenix.data.product.entity.LimitedPurchaseDescriptionKind

/**
 * 購入数制限情報
 */
data class LimitedPurchase(

        /**
         * 購入数制限
         */
        val quantity: Int,

        val description: String,

        val descriptionKind: LimitedPurchaseDescriptionKind?,

        val descriptionArgs: List<String>

)
