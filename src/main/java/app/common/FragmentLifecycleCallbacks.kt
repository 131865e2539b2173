package app.common

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.os.Bundle

/**
 * Fragment lifecycle callbacks that forward attach, create and resume to the given functions.
 */
class FragmentLifecycleCallbacks(
    private val onFragmentAttached: (FragmentManager, Fragment) -> Unit,
    private val onFragmentCreated: (FragmentManager, Fragment) -> Unit,
    private val onFragmentResumed: (FragmentManager, Fragment) -> Unit
) : FragmentManager.FragmentLifecycleCallbacks() {

    // Before the fragment's own onAttach, so a fragment injected here has its members there.
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        onFragmentAttached.invoke(fm, f)
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        onFragmentCreated.invoke(fm, f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        onFragmentResumed.invoke(fm, f)
    }
}
