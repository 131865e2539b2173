/*
 * Shared singleton accepting a fragment manager, a fragment, its view and nullable saved state.
 * Invoking it changes nothing and returns Unit.
 */
package app.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// empty callback lambda
internal object FragmentViewNoOpCallback : Function4<FragmentManager, Fragment, View, Bundle?, Unit> {

    override fun invoke(fragmentManager: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?) {}
}
