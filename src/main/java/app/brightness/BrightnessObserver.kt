/*
 * ContentObserver that passes settings changes to its ScreenBrightnessWatcher. On each change it
 * calls the watcher's onChange callback with the current sink, and it drops the change when no
 * sink is attached.
 */
package app.brightness

import android.database.ContentObserver
import android.os.Handler

class BrightnessObserver(
    val owner: ScreenBrightnessWatcher,
    handler: Handler,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val listener = owner.listener ?: return
        owner.onChange(listener)
    }
}
