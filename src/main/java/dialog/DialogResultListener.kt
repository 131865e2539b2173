package dialog

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Answers one button of a message dialog (the fragment result the dialog sends under that
 * button's key) by running [action]; a null action just consumes the result. [button] tells
 * which button it was registered for (0 positive, 1 negative).
 */
class DialogResultListener(
    val button: Int,
    private val action: (() -> Unit)?
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        action?.invoke()
    }
}
