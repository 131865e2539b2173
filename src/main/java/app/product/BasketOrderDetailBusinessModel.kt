package app.product

/**
 * Basket order detail
 */

data class BasketOrderDetailBusinessModel(

        /**
         * Basket ID
         */

        val basketId: String,
        val count: Int,

        /**
         * Currency
         */

        val currency: String,

        /**
         * Subtotal price
         */
        val subtotalPrice: Float,

        /**
         * Alteration total price
         */
        val alterationTotalPrice: Float,

        /**
         * Has Alteration or not
         */
        val hasAlteration: Boolean,

        /**
         * Total price
         */
        val totalPrice: Float
)
