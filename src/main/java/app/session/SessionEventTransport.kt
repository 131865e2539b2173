/*
 * Sends each session event through a transport fetched fresh from the provider on every call. The
 * transport is named by the fixed log source, tagged with the string "json", and serializes the
 * event as its toString bytes. The event is passed to a with v7.d_2.DEFAULT and an empty
 * completion callback.
 */
package app.session

import app.session.r_2

internal class SessionEventTransport(
    private val transportFactoryProvider: kf.b_2<v7.g>,
) : SessionEventHandler {

    override fun onSessionEvent(sessionEvent: r_2) {
        transportFactoryProvider.get()
            .b(
                logSourceName,
                v7.b_2("json"),
                { event: r_2 -> event.toString().toByteArray() },
            )
            .a(v7.a_2(sessionEvent, v7.d_2.DEFAULT)) { }
    }

    private companion object {
        const val logSourceName = "FIREBASE_APPQUALITY_SESSION"
    }
}
