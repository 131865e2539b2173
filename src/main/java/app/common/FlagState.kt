package app.common

/**
 * The state a FlagView holds for its flag label. FlagView only creates it (its flag text is always
 * empty), so it has no members.
 */
class FlagState
