package app.common

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment lifecycle callbacks that forward attach and detach to the given functions; either one
 * left out does nothing.
 */
class FragmentLifecycleListener(
    private val onFragmentAttached: (FragmentManager, Fragment) -> Unit = NoOpFragmentManagerCallback,
    private val onFragmentDetached: (FragmentManager, Fragment) -> Unit = NoOpFragmentManagerCallback
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        onFragmentAttached.invoke(fm, f)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        onFragmentDetached.invoke(fm, f)
    }
}
