/*
 * Builds SessionDetails from a shared SessionGenerator and hands each to a listener on a
 * background coroutine. Construction records the start time and starts one session before
 * SessionLifecycle receives this instance.
 */
package app.session

import app.settings.SessionsSettings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionInitiator(
    timeProvider: TimeSource,
    val backgroundDispatcher: CoroutineContext,
    val sessionInitiateListener: SessionInitiateListener,
    val sessionsSettings: SessionsSettings,
    val sessionGenerator: SessionGenerator,
) {
    val timeSource = timeProvider
    var sessionStartTime: Long = 0
    val sessionLifecycle: SessionLifecycle

    init {
        sessionStartTime = timeSource.startTime
        initiateSession()
        sessionLifecycle = SessionLifecycle(this)
    }

    fun initiateSession() {
        val generator = sessionGenerator
        // The pre-increment means only an index of -1 becomes 0 and reuses firstSessionId; any
        // other index gets a newly generated id.
        val sessionId = if (++generator.sessionIndex == 0) generator.firstSessionId else generator.generateSessionId()
        val session = SessionDetails(
            sessionId,
            generator.firstSessionId,
            generator.sessionIndex,
            generator.timeProvider.currentTime,
        )
        generator.currentSession = session
        // Each call creates a new scope, and launch returns at once, so currentSession is already
        // set before the listener runs.
        val _scope = CoroutineScope(backgroundDispatcher)
        _scope.launch {
            sessionInitiateListener.onSessionInitiate(session)
        }
    }
}
