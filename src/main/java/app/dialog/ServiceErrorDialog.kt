/*
 * Yes/no error dialog built in onCreateDialog. Each button runs the supplied action and then
 * dismisses the fragment, and a touch outside can cancel it.
 */
package app.dialog

import android.os.Bundle
import com.norvovel.R

class ServiceErrorDialog(
    private val onYesAction: () -> Unit = NoOpNoAction,
    private val onNoAction: () -> Unit = NoOpSkipAction

) : BaseConfirmDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?) = createYesNoDialog(
        R.string.text_503_error_description_1,
        R.string.text_withdraw_from_app_membership_error02,
        R.string.text_try_again,
        { onYesAction(); dismiss() },
        { onNoAction(); dismiss() },
        true
    )
}
