/*
 * Builds a two-tab pager screen with its own toolbar, and closes the host activity for Up
 * navigation and for some tab clicks. onAttach injects the factory before the view model is
 * requested, and onCreateView then sets up the pager, the tab strip and the action bar.
 */
package app.payment3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.di.provider.PayCardContract
import app.payment.ProgressFragment
import app.payment.databinding.TabPagerBinding
import com.ogaclejapan.smarttablayout.SmartTabLayout
import javax.inject.Inject

class PaymentCardTabFragment : ProgressFragment(), PayCardContract {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: TabPagerBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TabPagerBinding.inflate(inflater, container, false)
        // Uses the child fragment manager, so the page fragments belong to this fragment and not
        // to the activity.
        binding.viewPager.adapter = PaymentPagerAdapter(
            requireContext(),
            childFragmentManager
        )
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {}

            // The app bar is expanded again on every scroll state change, so a collapsed toolbar
            // comes back while the user swipes between pages.
            override fun onPageScrollStateChanged(state: Int) {
                binding.appBar.setExpanded(true)
            }
        })
        binding.tabLayout.setViewPager(binding.viewPager)
        // Clicking any tab whose position is not 1 finishes the activity.
        binding.tabLayout.setOnTabClickListener(SmartTabLayout.OnTabClickListener { view ->
            if (view != 1) {
                requireActivity().finish()
            }
        })

        // Covers tab indexes 0 and 1 only. Each listener stores its own index so that it can
        // select that page.
        for (i in 0 until 2) {
            binding.tabLayout.getTabAt(i).setOnTouchListener(
                TabTouchListener(
                    this,
                    i
                )
            )
        }

        // The cast throws if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation finishes with RESULT_CANCELED.
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
                true
            }
            else -> false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run first, because viewModelFactory is lateinit and reading it earlier
        // throws.
        inject()
        // The result is not kept. The call creates the TabViewModel, or reuses the one already
        // scoped to this fragment.
        ViewModelProvider(this, viewModelFactory).get(TabViewModel::class.java)
    }
}
