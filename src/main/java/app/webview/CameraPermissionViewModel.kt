package app.webview

import androidx.lifecycle.ViewModel
import app.account4.SettingsStore
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Keeps whether the camera permission was already refused for good (the stored
 * showCameraPermissionDialog flag). After each permission request the web screen gets the flag
 * and decides: ask the user to open the app settings, or start the image chooser without the
 * camera.
 */
class CameraPermissionViewModel(private val settingsStore: SettingsStore) : ViewModel() {

    /** The stored flag, sent after each camera permission request. */
    val permissionDialogNeverShowAgain: PublishSubject<Boolean> = PublishSubject.create()

    val cameraPermissionFlag = CameraPermissionFlag()

    fun onPermissionResult(isGranted: Boolean) {
        permissionDialogNeverShowAgain.onNext(settingsStore.showCameraPermissionDialog)
    }

    inner class CameraPermissionFlag {
        fun update(neverShowAgain: Boolean) {
            settingsStore.showCameraPermissionDialog = neverShowAgain
        }
    }
}
