/*
 * Reports RESULT_OK to the host activity and finishes it; it does nothing while the fragment has
 * no activity.
 */
package app.cardpayment

import android.app.Activity
import kotlin.Unit

class FinishActivityAction(
        val fragment: CardRegistrationFragment
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
    }
}
