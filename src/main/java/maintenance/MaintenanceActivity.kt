package maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.Marker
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_maintenance_mode, container, false)
}
