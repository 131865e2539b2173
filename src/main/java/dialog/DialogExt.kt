package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog under [tag] unless the manager already holds a fragment with that tag, so a
 * repeated tap does not stack a second copy.
 */
fun DialogFragment.showIfNotExist(fragmentManager: FragmentManager, tag: String) {
    if (fragmentManager.findFragmentByTag(tag) == null) {
        show(fragmentManager, tag)
    }
}
