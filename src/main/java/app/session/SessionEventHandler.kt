/*
 * A single-method interface, so a lambda can receive each r_2 session event.
 */
package app.session

import app.session.r_2

internal fun interface SessionEventHandler {
    fun onSessionEvent(sessionEvent: r_2)
}
