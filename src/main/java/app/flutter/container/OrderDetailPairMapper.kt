/*
 * Maps a Pair whose first element is a SignalEvent to that event's id. Any other shape throws
 * ClassCastException.
 */
package app.flutter.container

import app.common.SignalEvent
import kotlin.Pair

object OrderDetailPairMapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return ((it as Pair<*, *>).first as SignalEvent).id
    }
}
