/*
 * Routes camera-permission dialog clicks by the index given at construction and ignores which.
 * Index 0 opens app settings, and any other index calls startImageChooserAction.
 */
package app.webview

import android.content.DialogInterface

class DialogButtonListener(
    private val fragment: CameraPermissionDialogFragment,
    private val buttonIndex: Int
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(buttonIndex) {
            0 -> fragment.openAppSettingAction() // 権限の設定画面を開く
            else -> {
                fragment.startImageChooserAction()
            }
        }
    }
}
