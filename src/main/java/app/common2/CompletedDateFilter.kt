/*
 * Checks a Long timestamp: zero, or a date that isOlderThanNinetyDays accepts, returns
 * forceRefresh; any other timestamp returns false.
 */
package app.common2

import com.dorritor.ja.catalogue.ext.isOlderThanNinetyDays
import java.util.Date

class CompletedDateFilter(
    private val forceRefresh: Boolean,
) : (Any?) -> Boolean {
    override fun invoke(result: Any?): Boolean {
        val timeStamp = result as Long
        if (timeStamp == 0L) return forceRefresh
        if (Date(timeStamp).isOlderThanNinetyDays) {
            return forceRefresh
        }
        return false
    }
}
