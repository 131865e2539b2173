package app.consent2

import single.ErrorReturnSingle

/**
 * refresh records the current time; observeUpdateState reports whether a flexible update prompt is
 * due.
 */
interface FlexibleUpdateSource {
    fun refresh()
    fun observeUpdateState(timeStamp: Int): ErrorReturnSingle
}
