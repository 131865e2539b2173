/*
 * A session listener names its subscriber type, says whether it is enabled, and receives each
 * session's id.
 */
package telemetry

interface SessionObserver {
    enum class SessionSubscriberType{
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    fun getSubscriberType() : SessionSubscriberType

    fun isEnabled() : Boolean

    fun onSession(details: SessionDetails)

    data class SessionDetails(val sessionId: String)
}
