package app.transition

/**
 * Base of the screen transitions (fade, scale, slide); the kinds carry no state of their own.
 */
abstract class Transition
