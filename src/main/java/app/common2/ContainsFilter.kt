/*
 * Tests whether a FavoriteAllBusinessModel's l2Ids include targetId; a null list gives false.
 */
package app.common2

import favorite.model.FavoriteAllBusinessModel

class ContainsFilter(
    private val targetId: String?,
) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        val favoriteItem = item as FavoriteAllBusinessModel
        return favoriteItem.l2Ids?.contains(targetId) ?: false
    }
}
