/*
 * Resolves string resources, either plain or formatted with vararg arguments.
 */
package app.common2

interface ResourceProvider {
    fun getString(resId: Int): String
    fun getFormattedString(resId: Int, vararg args: Any): String
}
