/*
 * Click listener that runs a stored action when a dialog button is pressed. Every branch of
 * onClick calls the same action, so buttonId does not change the outcome, and values outside 0 to
 * 2, such as 3 for negative buttons, fall to the else branch.
 */
package app.dialog

import android.content.DialogInterface

@Suppress("ConvertObjectToDataObject")
class DialogButtonListener(
    private val buttonId: Int,
    private val action: () -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (buttonId) {
            ID_OK -> {
                action()
            }
            ID_LEFT -> {
                action()
            }
            ID_RIGHT -> {
                action()
            }
            else -> {
                action()
            }
        }
    }

    companion object {
        private const val ID_OK = 0
        private const val ID_LEFT = 1
        private const val ID_RIGHT = 2
    }
}
