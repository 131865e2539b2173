/*
 * Injects fragments marked Marker or PayCardContract through Dagger's AndroidSupportInjection when
 * they attach. An IllegalArgumentException from the injector is rethrown with the host activity
 * and fragment classes named, keeping the original exception as its cause. Other fragments are
 * left alone.
 */
package app.injection

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.provider.PayCardContract
import dagger.android.support.AndroidSupportInjection

class InjectorFragmentCallback(
    private val activity: Activity
) : Function2<FragmentManager, Fragment, Unit> {
    override fun invoke(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is Marker || fragment is PayCardContract) {
            try {
                AndroidSupportInjection.inject(fragment)
            } catch (e: IllegalArgumentException) {
                throw IllegalArgumentException(
                    "${activity.javaClass} does not have injector for ${fragment.javaClass}. Did you forget to declare in Activity's Module?",
                    e
                )
            }
        }
    }
}
