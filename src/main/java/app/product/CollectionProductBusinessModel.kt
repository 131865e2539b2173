package app.product

/**
 * Collection products
 */
data class CollectionProductBusinessModel(val collectionModel: List<CollectionProductModel> = emptyList())
