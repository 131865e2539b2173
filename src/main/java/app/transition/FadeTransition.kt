package app.transition

/**
 * A single shared Transition subtype instance, declared as a Kotlin object.
 */
object FadeTransition : Transition()
