package app.transition

/**
 * A Transition subtype with no members of its own; each construction yields a distinct instance.
 */
class ScaleTransition : Transition()
