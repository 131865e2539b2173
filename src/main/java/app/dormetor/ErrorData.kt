/*
 * Describes an error for showErrorSnackbar: the message resource, plus an optional button label
 * and the action it runs.
 */
package app.dormetor

import androidx.annotation.StringRes
import com.norvovel.R

data class ErrorData(
    val hasResolution: Boolean = false,
    @StringRes val errorMessageRes: Int? = R.string.text_app_error_occuerred,
    @StringRes val buttonTextRes: Int? = null,
    val resolution: (() -> Unit)? = null)
