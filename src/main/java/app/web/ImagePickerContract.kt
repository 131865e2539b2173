package app.web

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Contract that lets the user choose an image from a content picker, the gallery or the camera
 *
 * @property hasCameraPermission the function to check whether there has permission to take picture
 */
class ImagePickerContract(private val hasCameraPermission: () -> Boolean) :
    ActivityResultContract<Unit, String?>() {

	private val galleryContract = ActivityResultContracts.GetContent()
	private val documentContract = ActivityResultContracts.PickVisualMedia()
	val cameraContract = CameraCaptureContract()

	/**
	 * Creates the chooser intent
	 *
	 * @param context the activity
	 * @param input no input
	 * @return intent
	 */
	override fun createIntent(context: Context, input: Unit): Intent {

		// This is probed only to check whether a gallery picker exists; a fresh intent is built
		// below.
		val pickIntent = Intent("android.intent.action.PICK")
		pickIntent.setType("image/*")

		val canPick =
			pickIntent.resolveActivity(
				context.getPackageManager()
			) != null
		val captureIntent = Intent("android.media.action.IMAGE_CAPTURE")
		val canCapture =
			captureIntent.resolveActivity(
				context.getPackageManager()
			) != null
		val contentIntent = galleryContract.createIntent(context, "image/*")

		val intent =
			if (canPick) {
				Intent("android.intent.action.PICK").apply {
					setType("image/*")
				}
			} else {
				null
			}

		// The camera is offered only when some app can capture and the permission check passes.
		val cameraIntent =
			if (canCapture && hasCameraPermission.invoke()) {
				cameraContract.createIntent(context, Unit)
			} else {
				null
			}

		// The content picker is the chooser's main target; gallery and camera go in as extra
		// initial intents.
		val chooser = Intent.createChooser(contentIntent,
            ""
        )

		val initialIntents = listOfNotNull(intent, cameraIntent)

		// The extra is set only when at least one alternative exists.
		if (initialIntents.isNotEmpty()) {
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toTypedArray())
		}

		return chooser
	}

	/**
	 * Resolve the result returned from [a]
	 *
	 * @param resultCode the result code
	 * @param intent the intent which store the result
	 * @return the URI string
	 */
	override fun parseResult(resultCode: Int, intent: Intent?): String? {

		val camera = cameraContract
		val isOk = resultCode == Activity.RESULT_OK
		var uriString: String? = null

		// Content picker first, then the gallery, then the camera
		if (isOk) {
			// A returned data URI wins over any photo file.
			uriString = intent?.getData()?.toString()

			if (uriString == null) {
				uriString = if (resultCode == Activity.RESULT_OK && intent != null) {
					intent.getData()?.toString()
				} else {
					null
				}

				// With no data URI, the result falls back to the camera's photo file path.
				if (uriString == null) {
					val photoUri =
						if (isOk) {
							camera.photoFile?.toString()
						} else {
							camera.photoFile?.delete()
							null
						}
					uriString = photoUri
					// Clearing the file stops a later result from returning a stale photo.
					camera.photoFile = null
				}
			}
		}

		val photoFile = camera.photoFile
		// An empty file means no picture was taken, so it is removed.
		if (photoFile != null && photoFile.length() == 0L) {
			photoFile.delete()
		}
		// Always reset so each launch starts without a photo file.
		camera.photoFile = null
		return uriString
	}
}
