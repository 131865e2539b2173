/*
 * Holds what an error display needs (message and button resources, code, origin) and builds the
 * user-facing text from them.
 */
package app.common2

import android.content.res.Resources
import androidx.annotation.StringRes
import com.norvovel.R

data class ErrorData(
    val hasResolution: Boolean,
    @StringRes val errorMessageRes: Int?,
    val errorCode: String?,
    @StringRes val buttonTextRes: Int?,
    val failure: Failure?,
    val origin: Failure.Origin,
    // True for the generic error message, which also shows the origin system and code
    val userVisibleOrigin: Boolean = errorMessageRes?.let { R.string.text_app_error_occuerred == errorMessageRes } ?: false
) {
    // Null whenever failure is null.
    val failureType = failure?.failureType

    // Returns null without a message resource; otherwise formats it with errorCode as argument
    // and, for the generic message, appends a line such as "BFF: 500" built from origin.
    fun resolveMessage(resources: Resources): String? =
        errorMessageRes?.let {
            StringBuilder().apply {
                append(resources.getString(it, errorCode))
                if (userVisibleOrigin) {
                    append('\n')
                    append("${origin.systemName}: ${origin.code}")
                }
            }.toString()
        }
}
