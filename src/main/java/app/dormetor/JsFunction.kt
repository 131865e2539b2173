/*
 * A script call on the page: the function name plus parameters keyed by name.
 */
package app.dormetor

sealed interface JsFunction {
    val name: String
    val params: Map<String, Any>
}
