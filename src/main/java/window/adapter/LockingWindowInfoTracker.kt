/*
 * Implements u_2 by passing the activity given to a straight to the wrapped tracker, and also
 * holds a ReentrantLock plus an insertion-ordered map from Any keys to ListenerCollector
 * instances.
 */
package window.adapter

import android.app.Activity
import androidx.window.layout.u_2
import androidx.window.layout.v_2
import androidx.window.layout.w_2
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.Flow

class LockingWindowInfoTracker(
    val tracker: v_2
) : u_2 {

    val lock = ReentrantLock()
    val listeners: LinkedHashMap<Any, ListenerCollector> = LinkedHashMap()

    override fun a(activity: Activity): Flow<w_2> = tracker.a(activity)
}
