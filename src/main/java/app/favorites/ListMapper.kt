/*
 * Turns a string list into a FavoriteAllBusinessModel: mode 0 gives a model holding null, and any
 * other mode wraps the list.
 */
package app.favorites

import app.api.Converter
import favorite.model.FavoriteAllBusinessModel

class ListMapper(val mode: Int) : Converter<Any, Any?> {
    override fun convert(o: Any?): Any {
        when (mode) {
            // A null input throws at this cast.
            0 -> return toResult(o as List<String>)
            else -> return toResult(o as List<String>)
        }
    }

    fun toResult(entity: List<String>): FavoriteAllBusinessModel {
        when (mode) {
            0 -> return FavoriteAllBusinessModel(null)
            else -> return FavoriteAllBusinessModel(entity)
        }
    }
}
