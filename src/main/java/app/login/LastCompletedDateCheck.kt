/*
 * Decides whether a last-completed timestamp counts as stale by routing it through a ninety-day
 * age check.
 */
package app.login

import com.dorritor.ja.catalogue.ext.isOlderThanNinetyDays
import java.util.Date

internal object LastCompletedDateCheck : Function1<Long?, Boolean> {
    override fun invoke(lastCompletedDate: Long?): Boolean {
        // A zero timestamp returns true directly, and a non-zero one is read by Date as epoch
        // milliseconds.
        return if (lastCompletedDate == null || lastCompletedDate != 0L) {
            Date(lastCompletedDate!!).isOlderThanNinetyDays
        } else true
    }
}
