/*
 * Flushes payment caches, then finishes the host activity with RESULT_OK, skipping both activity
 * calls when detached.
 */
package app.payment3

import android.app.Activity

class FinishActivityAction(
    val fragment: CardListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.paymentDataManager.flushCaches()
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
    }
}
