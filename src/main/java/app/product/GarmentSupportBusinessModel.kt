package app.product

/**
 * Garment support tracking data
 */
data class GarmentSupportBusinessModel(

    /**
     * Brand id
     */
    val brandId: String,

    /**
     * Product SKU
     */
    val productSku: String,

    /**
     * Support type
     */
    val supportType: String,

    /**
     * Session id
     */
    val sessionId: String

)
