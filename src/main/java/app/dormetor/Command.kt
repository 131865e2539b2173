package app.dormetor

/**
 * Sealed, so every implementation lives in this module and package, and `when` over it can be
 * exhaustive.
 */
sealed interface Command {
    val name: String
    val params: Map<String, Any>
}
