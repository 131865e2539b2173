package app.product

/**
 * Represent collection product information
 */
data class CollectionProductModel(

    /**
     * Product id
     */
    val id: String,

    /**
     * Product Price
     */
    val priceGroup: String

)
