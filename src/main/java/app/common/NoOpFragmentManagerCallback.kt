/*
 * Single shared instance that takes a fragment manager and a fragment, ignores both and returns
 * Unit.
 */
package app.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// empty callback lambda
internal object NoOpFragmentManagerCallback : Function2<FragmentManager, Fragment, Unit> {

    override fun invoke(fragmentManager: FragmentManager, fragment: Fragment) {}
}
