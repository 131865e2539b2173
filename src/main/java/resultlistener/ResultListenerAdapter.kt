package resultlistener

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * A fragment result listener that runs the given action when a result arrives; the result bundle
 * itself is not read. requestCode tells the registrations apart.
 */
class ResultListenerAdapter(
    val requestCode: Int,
    private val action: () -> Unit
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        action.invoke()
    }
}
