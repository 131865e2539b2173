package app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, where the app's background work answers, until [done] holds; fails after 30 s. */
fun idleUntil(what: String = "the app's work", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting: $what" }
        Thread.sleep(20)
    }
}
