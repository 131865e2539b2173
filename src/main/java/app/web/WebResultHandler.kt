package app.web

import android.content.ContentResolver
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.log.Logger
import java.io.File

/**
 * ActivityResultCallback for Web view fragment.
 * Handles either the result of file input choice or camera permission.
 *
 * @property [owner] instance of [WebFragment2] that launches file input or camera permission request
 * @property [kind] 0 to handle file input; any other value to handle camera permission
 */
class WebResultHandler(val owner: WebFragment2, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 0 expects a String path or URI and hands it to the pending WebView file
            // chooser.
            0 -> {
                (result as String?).let { 
                    if (it != null) {
                        // Content URIs are passed through as given; anything else is treated as a
                        // local file path, such as the camera capture path.
                        val uri = if (Uri.parse(it).scheme == ContentResolver.SCHEME_CONTENT) {
                            Uri.parse(it)
                        } else {
                            Uri.fromFile(File(it))
                        }
                        owner.fileChooserCallback?.onReceiveValue(arrayOf(uri))
                        Logger.logVerbose("Select a file.")
                    } else {
                        // The chooser callback must always be answered, with null on cancel, or
                        // the page cannot open another file chooser.
                        owner.fileChooserCallback?.onReceiveValue(null)
                        Logger.logVerbose("Cancel file selection.")
                    }
                }
                // Cleared after answering because the callback may be invoked only once.
                owner.fileChooserCallback = null
            }
            else -> {
                (result as Boolean).let { 
                    if (it) {
                        owner.startImageChooser()
                    } else {
                        owner.cameraPermissionDialogViewModel.onPermissionResult(false)
                        Logger.logVerbose("Camera permission was denied.")
                    }
                }
            }
        }
    }
}
