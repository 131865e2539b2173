/*
 * Maps any value to its toString result, for use as a function argument.
 */
package app.api

object ToStringFunction : Function1<Any, Any?> {

    override fun invoke(it: Any): Any? {
        return it.toString()
    }
}
