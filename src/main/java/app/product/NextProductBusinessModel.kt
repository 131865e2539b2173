package app.product

/**
 * next product model
 *
 * @property nextModel list<[NextProductModel]>
 */
data class NextProductBusinessModel(
    val nextModel: List<NextProductModel> = emptyList()
)
