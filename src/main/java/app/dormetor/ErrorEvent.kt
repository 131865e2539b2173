package app.dormetor

import androidx.annotation.StringRes

/**
 * An error a pay view model reports to its screen: the message to show and what to do when the
 * user acts on it.
 */
data class ErrorEvent(
    @StringRes val messageRes: Int?,
    val action: (() -> Unit)? = null
)
