/*
 * When the dialog shows, turns off all-caps styling on its buttons through the disableAllCaps
 * extension. Types 0 and 1 do only that. Any other type also clears all-caps on the AlertDialog's
 * negative button directly.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dormetor.disableAllCaps

@Suppress("ConvertObjectToDataObject")
class DialogShowListener(private val dialogType: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        when (dialogType) {
            DIALOG_TYPE_UPDATE -> {
                dialogInterface.disableAllCaps()
            }
            DIALOG_TYPE_LOGIN -> {
                dialogInterface.disableAllCaps()
            }
            else -> {
                dialogInterface.disableAllCaps()
                if (dialogInterface is AlertDialog) {
                    // BaseConfirmDialog uses this path only with type 2, which it gives to dialogs
                    // that set a negative button.
                    dialogInterface.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                }
            }
        }
    }

    companion object {
        const val DIALOG_TYPE_UPDATE = 0
        const val DIALOG_TYPE_LOGIN = 1
    }
}
