package forceupdate

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.DebouncedStateHolder
import app.binding.ActionPanelBinding
import app.config.UpdateViewModel
import app.injection.Marker
import app.navigation.AppNavigator
import com.norvovel.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

/**
 * The root fragment of ForceUpdateActivity: the screen that asks for the app to be updated.
 */
class ForceUpdateActivity2 : Fragment(), Marker {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var doubleClickPreventer: DebouncedStateHolder

    lateinit var viewModel: UpdateViewModel

    private val viewDisposables = CompositeDisposable()

    // Injected once attached (InjectorFragmentCallback), so the view model is made on create.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(UpdateViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ActionPanelBinding>(inflater, R.layout.fragment_force_update, container, false)
            .also {
                it.setViewModel(viewModel); it.lifecycleOwner = viewLifecycleOwner
                it.actionButton.setText(R.string.text_force_update_button)
            }.root

    // The binding reports the button's click on queryStateSubject: it opens the store page the remote config names.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.queryStateSubject.subscribe {
            viewModel.playStoreUrl?.let { url -> navigator.openPlayStore(Uri.parse(url)) }
        }.addTo(viewDisposables)
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** A new screen each time, as ForceUpdateActivity's root. */
        val instance: ForceUpdateActivity2
            get() = ForceUpdateActivity2()
    }
}
