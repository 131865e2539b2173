package cache

/**
 * One cached value with the time (epoch millis) after which it counts as expired.
 */
class TokenCache {
    var value: Any? = null
    var expiresAt: Long = 0L
}
