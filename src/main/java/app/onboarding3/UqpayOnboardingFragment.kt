/*
 * Sets up the pay onboarding's paged view. onCreateView inflates the layout, makes the toolbar
 * arrow finish the activity and gives the pager an adapter built on this fragment's child fragment
 * manager. The injected factory and reporter must be set before the fragment is used, as both are
 * lateinit.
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
import app.payment.databinding.ToolbarTabsBinding
import com.norvovel.R
import javax.inject.Inject

/**
 * The pay onboarding pages that TermsFragment opens once the terms are accepted; closing it
 * finishes the onboarding activity.
 */
class UqpayOnboardingFragment : Fragment(), PayCardContract {

    @Inject
    lateinit var errorReporter: ErrorReporter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set only in onCreateView; reading it earlier throws.
     */
    lateinit var binding: ToolbarTabsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_payment_fragment_onboarding, container, false)
        // The arrow closes the whole activity rather than popping back to the terms page.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // The child fragment manager makes the page fragments belong to this fragment, so they are
        // removed together with it.
        binding.viewPager.adapter = OnboardingPagerAdapter(childFragmentManager)
        return binding.root
    }
}
