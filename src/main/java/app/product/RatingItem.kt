package app.product

/**
 * A product's review rating: the average, the number of reviews, the fit, and the number of
 * reviews for each star count.
 */
data class RatingItem(
    val average: Double?,
    val count: Int,
    val fit: Double?,
    val oneCount: Int,
    val twoCount: Int,
    val threeCount: Int,
    val fourCount: Int,
    val fiveCount: Int
)
