/*
 * Logs each queue callback it receives as verbose messages under the "Queue-It" tag. Every
 * callback first logs the event name, and then logs the queue, error or message it was given. The
 * class is open, but r, s and t are final, so subclasses can override only o, h, n, m and q.
 */
package caldatra

import androidx.datastore.preferences.protobuf.f_2

import errors.QueueError

import app.log.Logger

import queue.UiHelper

open class CaldaTraLogListener : f_2() {
    override fun o(queue: UiHelper) {
        // The tag is set again before every log call, so each message in a callback is written
        // under "Queue-It".
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose("onQueuePassed")
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose(queue.toString())
    }

    override fun h(error: QueueError?, message: String?) {
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose("onError")
        Logger.logger.tag("Queue-It")
        // When error is null, the safe call passes null to logVerbose rather than the text "null".
        Logger.logger.logVerbose(error?.toString())
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose(message)
    }

    override fun n() {
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose("onCaldaTraUnavailable")
    }

    override fun m(queue: UiHelper) {
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose("onQueueDisabled")
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose(queue.toString())
    }

    final override fun r() {
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose("onSessionRestart")
    }

    final override fun s() {
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose("onUserExited")
    }

    final override fun t() {
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose("onWebViewClosed")
    }

    override fun q() {
        Logger.logger.tag("Queue-It")
        Logger.logger.logVerbose("onQueueViewWillOpen")
    }
}
