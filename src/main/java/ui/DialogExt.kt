package ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog unless [fragmentManager] has already saved its state (the screen is going
 * away), where [DialogFragment.show] would throw.
 */
fun DialogFragment.showSafe(fragmentManager: FragmentManager, tag: String?) {
    if (!fragmentManager.isStateSaved) {
        show(fragmentManager, tag)
    }
}
