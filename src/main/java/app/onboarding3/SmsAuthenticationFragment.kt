/*
 * Builds the SMS screen's view from its data-binding layout. Both injected fields must be set
 * before onCreateView, because the view model factory is read there and an unset lateinit throws.
 * The view model is taken from a fragment-scoped ViewModelProvider and handed to the binding, so
 * the layout reads its state from SmsAuthViewModel.
 */
package app.onboarding3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.provider.PayCardContract
import app.payment.ErrorReporter
import app.payment.databinding.AbstractToolbarBinding
import app.payment3.SwitchClickListener
import com.norvovel.R
import javax.inject.Inject

/**
 * The pay onboarding's SMS check (phone number, then code) over SmsAuthViewModel; the toolbar's
 * back arrow goes back through the activity.
 */
class SmsAuthenticationFragment : Fragment(), PayCardContract {

    @Inject
    lateinit var paymentCallback: ErrorReporter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: AbstractToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is passed with attachToRoot false, because the fragment manager attaches
        // the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_payment_fragment_sms_authentication, container, false)
        // Scoping the provider to this fragment means a re-created view gets the same view model
        // back while the fragment lives.
        binding.setViewModel(ViewModelProvider(this, viewModelFactory).get(SmsAuthViewModel::class.java))
        binding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 4))
        return binding.root
    }
}
