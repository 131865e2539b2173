/*
 * Casts the result to a non-null list and returns it unchanged.
 */
package app.common2

object ListToIterableMapper : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val list = result as List<String?>
        return list
    }
}
