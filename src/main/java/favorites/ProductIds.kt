/*
 * Identifiers for one product, of which FavoriteRepository reads only l2Id and isRepresentative.
 */
package favorites

data class ProductIds(
    val l1Id: String?,
    val colorCode: String?,
    val sizeCode: String?,
    val pldCode: String?,
    val l2Id: String?,
    val isRepresentative: Boolean? = null,
    val sortIndex: Int? = null,
)
