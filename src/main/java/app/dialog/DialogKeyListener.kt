/*
 * Key listener whose target type depends on keyType. For KEY_TYPE_DIALOG_YES the target is cast to
 * a no-argument function and run when Enter is released. For any other keyType it is cast to a
 * toggle-list or toggle-detail view holder, and the toggle flips when
 * KeyEventHelper.resolveKeyCode returns 21. A target that does not match keyType throws
 * ClassCastException.
 */
package app.dialog

import android.view.KeyEvent
import android.view.View
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper
import consent.ToggleDetailAdapter
import consent.ToggleListAdapter

@Suppress("ConvertObjectToDataObject", "DataClassContainsFunctions")
class DialogKeyListener(
    private val target: Any,
    private val keyType: Int
) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return when (keyType) {
            // Returns true only for Enter with ACTION_UP, so the key-down and every other key go
            // on to other handlers.
            KEY_TYPE_DIALOG_YES -> {
                (target as () -> Unit).let { action ->
                    if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.action == KeyEvent.ACTION_UP
                    ) {
                        action()
                        return@let true
                    } else {
                        return@let false
                    }
                }
            }
            KEY_TYPE_IAB -> {
                val iabBinding = target as ToggleListAdapter.ViewHolder
                val leftRightDirection = KeyEventHelper.resolveKeyCode(keyCode, event)
                if (leftRightDirection == 21) {
                    val newValue = !iabBinding.toggle.isChecked
                    iabBinding.toggle.isChecked = newValue
                }
                // Always false, so the key event still propagates after the toggle flips.
                false
            }
            else -> {
                // Reached by every keyType other than 0 and 1.
                val iabBinding = target as ToggleDetailAdapter.ViewHolder
                val leftRightDirection = KeyEventHelper.resolveKeyCode(keyCode, event)
                if (leftRightDirection == 21) {
                    val newValue = !iabBinding.toggle.isChecked
                    iabBinding.toggle.isChecked = newValue
                }
                false
            }
        }
    }

    companion object {
        const val KEY_TYPE_DIALOG_YES = 0
        const val KEY_TYPE_IAB = 1
    }
}
