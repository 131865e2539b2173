package app.util

import android.app.Activity
import androidx.fragment.app.Fragment
import app.payment2.DeviceStatus
import app.paymentui.DeactivationDialogFragment
import com.norvovel.utilities.KeyboardUtils

/**
 * Hides the soft keyboard of whatever view of this activity has the focus.
 */
fun Activity.hideKeyboard() = KeyboardUtils.hide(this)

/**
 * Pay cannot be used while the device is deactivated: tells the user why ([status]) and runs
 * [onConfirm] once they acknowledge it.
 */
fun Fragment.validateToPay(status: DeviceStatus, onConfirm: () -> Unit) {
    DeactivationDialogFragment.newInstance(this, status, onConfirm)
}
