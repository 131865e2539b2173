/*
 * Ignores its argument. After 500 ms on the main thread, it reinitialises the owner's Flutter data
 * and then sends a refresh, in that order.
 */
package app.flutter.container

import android.os.Handler
import android.os.Looper

class DelayedPostHandler(
    private val owner: FlutterContainerFragment
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                owner.initFlutterData()
                owner.sendRefresh()
            }, 500
        )
    }
}
