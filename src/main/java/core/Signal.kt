package core

/**
 * A value-less event: a subject or relay of Signal only tells its subscribers that something
 * happened (a fetch finished, a payment screen closed, a reset was asked for).
 */
object Signal
