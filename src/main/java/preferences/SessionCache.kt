package preferences

/**
 * In-memory values kept for the current session; cleared after a member device token is
 * registered.
 */
class SessionCache {
    private val values = HashMap<String, Any>()

    fun clear() {
        values.clear()
    }
}
