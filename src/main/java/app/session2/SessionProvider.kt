/*
 * A BaseProvider that also exposes the current SessionState as a read-only property.
 */
package app.session2

import app.model.BaseProvider
import app.state.SessionState

interface SessionProvider : BaseProvider {
    val sessionState: SessionState

}
