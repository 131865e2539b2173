package app.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Contract that wraps [MediaStore.ACTION_IMAGE_CAPTURE] but saves the photo taken to storage
 * and returns the actual captured photo file.
 * <p>
 * The result is the path where the photo was saved or null if it was not taken.
 */
class CameraCaptureContract : ActivityResultContract<Unit, String?>() {
    /** Keep track of photos taken */
    var photoFile: File? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        return getCaptureIntent(context, input)
    }

    /**
     * Returns the saved path only on RESULT_OK; any other code deletes the pre-created file so
     * cancelled captures leave no empty files behind.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val result = if (resultCode == Activity.RESULT_OK) {
            photoFile?.toString()
        } else {
            photoFile?.delete()
            null
        }
        // Cleared after every result so a later capture never reports or deletes a previous
        // photo's file.
        photoFile = null
        return result
    }

    private fun getCaptureIntent(context: Context, @Suppress("UNUSED_PARAMETER") input: Unit) =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // create file with unique timestamp in filename
            val locale = context.resources.configuration.locales.get(0)
            val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(
                    Date()
                )
            val storageDir: File? =
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile adds a random part after the timestamp prefix, so two captures in the
            // same second still get distinct names like "20240101_120000_123.jpg".
            photoFile = File.createTempFile(
                "${timeStamp}_",
                ".jpg",
                storageDir
            )
            // createTempFile has already created the file, so this call returns false and changes
            // nothing.
            photoFile?.createNewFile()
            // The camera app cannot write to a plain file path, so a content URI from the
            // FileProvider authority is passed instead; the file must exist under a path that
            // provider exposes.
            val uri = FileProvider.getUriForFile(
                context,
                "com.norvovel.fileprovider",
                photoFile!!
            )
            // pass uri of file to camera intent
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
}
