/*
 * Shows the maintenance text and link held by a MemberViewModel and keeps both TextViews in step
 * with its observable fields. onCreate builds the view model from the injected factory.
 * onViewCreated then binds primaryValue to the text and secondaryValue to the link through show.
 * onDestroyView detaches every callback show attached, so the fields stop writing into views that
 * are gone. A tap on the link opens secondaryValue as a URI through the navigator.
 */
package maintenance

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.Marker
import app.membership.MemberViewModel
import app.navigation.AppNavigator
import com.norvovel.R
import javax.inject.Inject

/**
 * The root fragment of MaintenanceModeActivity: the screen shown while the service is in
 * maintenance.
 */
class MaintenanceActivity : Fragment(), Marker {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MemberViewModel

    /**
     * Each field paired with the callback show attached to it, so onDestroyView can remove exactly
     * those; it is cleared there so a recreated view starts with an empty list.
     */
    private val callbacks = mutableListOf<Pair<ObservableField<String>, Observable.OnPropertyChangedCallback>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory has to be injected before this runs, since reading a lateinit property
        // that is not yet set throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MemberViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_maintenance_mode, container, false)

    // The remote maintenance text and its link; the link opens the page it names.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<TextView>(R.id.maintenance_text)!!
        val link = view.findViewById<TextView>(R.id.maintenance_link)!!
        show(viewModel.primaryValue, text)
        show(viewModel.secondaryValue, link)
        // Null or empty link text opens nothing; any other text is parsed as a URI and handed to
        // the navigator.
        link.setOnClickListener { viewModel.secondaryValue.get()?.takeIf { it.isNotEmpty() }?.let { navigator.openExternalUri(Uri.parse(it)) } }
    }

    override fun onDestroyView() {
        callbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        callbacks.clear()
        super.onDestroyView()
    }

    /**
     * Writes the current value at once, then rewrites the view on every change. The callback holds
     * the view, so it has to be removed when the view is destroyed.
     */
    private fun show(field: ObservableField<String>, view: TextView) {
        view.text = field.get()
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view.text = field.get()
            }
        }
        field.addOnPropertyChangedCallback(callback)
        callbacks.add(field to callback)
    }
}
