/*
 * Holds a nullable list of l2Ids strings.
 */
package favorite.model

data class FavoriteAllBusinessModel(
    val l2Ids: List<String>?
)
