/*
 * Runs an account settings screen: it inflates a toolbar layout bound to an
 * AccountSettingViewModel and turns the view model's close and withdraw request streams into
 * navigation and a dialog. Errors from the view model are shown as snackbars. The screen's view
 * model is scoped to the fragment, while GlobalNavViewModel comes from the activity, so its
 * webViewCount is shared with the activity's other fragments. Every subscription made in
 * onCreateView goes into one CompositeDisposable that is cleared with the view, and setup runs
 * only after all of them exist.
 */
package app.account3

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import dagger.android.support.AndroidSupportInjection

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.settings.AccountSettingViewModel
import app.account.settings.WithdrawDialogFragment
import app.binding.MembershipToolbarBinding
import app.common.NetworkMonitor
import com.dorritor.ja.catalogue.util.AutoClearedValue
import app.common2.ErrorData
import app.consent2.GlobalNavViewModel
import app.injection.Callbacks
import app.injection.Marker
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.ext.showErrorSnackbar
import com.dorritor.ja.catalogue.ext.throttleClick
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AccountLogoutFragment : Fragment(), Marker, Callbacks {
    @Inject
    lateinit var networkStateObserver: NetworkMonitor

    private var binding by AutoClearedValue<MembershipToolbarBinding>(this)

    private lateinit var viewModel: AccountSettingViewModel
    private lateinit var bottomNavViewModel: GlobalNavViewModel
    /**
     * Collects the subscriptions made in onCreateView; onDestroyView clears it rather than
     * disposing it, so the same container keeps accepting new subscriptions when the view is
     * recreated.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first, because viewModelFactory is lateinit and reading it before
        // inject throws.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountSettingViewModel::class.java)
        // Uses the activity as owner, so fragments of the same activity that ask for
        // GlobalNavViewModel this way get this same instance.
        bottomNavViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GlobalNavViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = MembershipToolbarBinding.inflate(
            inflater,
            container,
            false
        )
        // Makes the toolbar the action bar and shows the up arrow; tapping the arrow arrives in
        // onOptionsItemSelected as android.R.id.home.
        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.viewModel = viewModel

        viewModel.closeRequests
            .throttleClick(resources)
            .subscribeBy {
                // 将结果回传给目标Fragment后关闭页面
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                // Runs after the result is delivered, so the target has it before this screen is
                // popped; with no target fragment, the ?. skips the callback and the screen still
                // closes.
                requireAppCompatActivity().onBackPressed()
            }
            .addTo(compositeDisposable)

        viewModel.withdrawRequests
            .throttleClick(resources)
            .subscribeBy {
                // Throttled so repeated taps do not stack several dialogs. A child: the dialog shares this screen's view model.
                WithdrawDialogFragment().show(childFragmentManager, null)
            }
            .addTo(compositeDisposable)

        // Switches to the main thread because the snackbar is attached to binding.root.
        viewModel.observeError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error: ErrorData ->
                    showErrorSnackbar(
                        error,
                        binding.root,
                        viewModel,
                        networkStateObserver
                    )
                }
            .addTo(compositeDisposable)

        // Called after every subscription above is in place, so anything setup pushes through
        // these streams already has a subscriber.
        viewModel.setup()

        return binding.root
    }

    override fun onResume2() {
    }

    override fun onDestroyView() {
        // Uses clear, not dispose: after dispose, every later addTo would dispose its subscription
        // at once when onCreateView runs again for this instance.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Handles the toolbar up arrow the same way as the system back action and reports
                // the event as consumed.
                requireAppCompatActivity().onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the +1 in onResume, so a consumer summing webViewCount counts this screen
        // only while it is resumed: resume brings the total to 1 and pause brings it back to 0.
        bottomNavViewModel.webViewCount.onNext(-1)
    }

    override fun onResume() {
        super.onResume()
        bottomNavViewModel.webViewCount.onNext(1)
    }

    override fun isEnabled(): Boolean = true

    companion object
}
