/*
 * Adapts a Void-taking callback into a Kotlin function that ignores its argument.
 */
package fulfillment

object VoidToUnitFunction : (Void?) -> Unit {
    override operator fun invoke(v: Void?) {
        // do nothing
    }
}
