package app.deeplink

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.DebouncedStateHolder
import javax.inject.Inject

/**
 * The deep link fragment the home activity registers for injection; its injector
 * (DeepLinkFragmentInjector) fills a new view model factory and state holder each time.
 */
class DeepLinkNavigationCallbackHolder : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var debouncedStateHolder: DebouncedStateHolder
}
