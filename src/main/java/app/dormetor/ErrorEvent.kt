package app.dormetor

import androidx.annotation.StringRes

/**
 * An error a pay view model reports to its screen: the message to show and what to do when the
 * user acts on it.
 */
data class ErrorEvent(
    @StringRes val messageRes: Int?,
    val action: (() -> Unit)? = null
) {
    // The action is left out of the text: a lambda class's toString reads its metadata through
    // kotlin-reflect, which throws for a class written as one (FetchInputInfoAction).
    override fun toString() = "ErrorEvent(messageRes=$messageRes)"
}
