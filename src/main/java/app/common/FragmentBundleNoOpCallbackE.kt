/*
 * Single shared instance taking a fragment manager, a fragment and a nullable bundle, and
 * returning Unit untouched.
 */
package app.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal object FragmentBundleNoOpCallbackE : Function3<FragmentManager, Fragment, Bundle?, Unit> {

    override fun invoke(fragmentManager: FragmentManager, fragment: Fragment, bundle: Bundle?) {}
}
