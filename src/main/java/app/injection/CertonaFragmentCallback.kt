/*
 * Hands any fragment that implements ApiProvider to the application's
 * certonaDataCollectionManager; ActivityLifecycleCallback registers this as the fragment-created
 * callback, and other fragments are ignored.
 */
package app.injection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorritor.ja.catalogue.App
import tracking.ApiProvider

class CertonaFragmentCallback(
    private val app: App
) : Function2<FragmentManager, Fragment, Unit> {
    override fun invoke(fragmentManager: FragmentManager, fragment: Fragment) {
        (fragment as? ApiProvider)?.let {
            app.certonaDataCollectionManager.onCertonaDataCollected(it)
        }
    }
}
