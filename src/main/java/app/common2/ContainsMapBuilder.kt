/*
 * Maps each id to whether the model's l2Ids contain it, e.g. ids [a, b] gives {a=true, b=false}.
 */
package app.common2

import favorite.model.FavoriteAllBusinessModel

class ContainsMapBuilder(
    private val ids: List<String>,
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val favoriteItem = result as FavoriteAllBusinessModel
        return buildMap {
            ids.forEach { id ->
                put(id, favoriteItem.l2Ids?.contains(id) ?: false)
            }
        }
    }
}
