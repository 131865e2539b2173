package app.account3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.i0_2
import app.account.settings.AccountSettingViewModel
import app.account.settings.WithdrawDialogFragment
import app.binding.FragmentAccountLogoutBinding
import app.common.NetworkMonitor
import app.common.autoCleared
import app.common2.ErrorData
import app.consent2.GlobalNavViewModel
import app.flutter.container.ConsumerFunctionAdapter
import app.injection.Callbacks
import app.injection.Marker
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.ext.showErrorSnackbar
import com.dorritor.ja.catalogue.ext.throttleClicks
import ep.addTo
import ep.subscribeBy
import javax.inject.Inject
import no.CompositeDisposable

class AccountLogoutFragment : Fragment(), Marker, Callbacks {
    @Inject
    lateinit var networkStateObserver: NetworkMonitor

    private var binding by autoCleared<FragmentAccountLogoutBinding>()

    private lateinit var viewModel: AccountSettingViewModel
    private lateinit var bottomNavViewModel: GlobalNavViewModel
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: i0_2.b_2

    override fun z2(context: Context) {
        super.z2(context)
        // Injection must run before the factory is used on the following lines.
        d3()
        viewModel = i0_2(this, viewModelFactory).a(AccountSettingViewModel::class.java)
        // Scoped to the activity so this fragment shares the bottom navigation state with other
        // screens.
        bottomNavViewModel = i0_2(requireActivity(), viewModelFactory).a(GlobalNavViewModel::class.java)
    }

    override fun C2(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = FragmentAccountLogoutBinding.inflate(
            inflater,
            container,
            false
        )
        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.p(true)
        }

        binding.viewModel = viewModel

        viewModel.closeLogout
            .throttleClicks(resources)
            .subscribeBy {
                // 将结果回传给目标Fragment后关闭页面
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                // The result is sent before the back press, because popping the fragment first
                // would leave no valid target to notify.
                requireAppCompatActivity().onBackPressed()
            }
            .addTo(compositeDisposable)

        viewModel.showWithdrawPayment
            .throttleClicks(resources)
            .subscribeBy {
                // Throttled so repeated taps do not stack several dialogs.
                WithdrawDialogFragment().r3(j2(), null)
            }
            .addTo(compositeDisposable)

        // Errors are shown on the main thread because the snackbar touches views.
        viewModel.observeError()
            .j(lo.a_2.a())
            .m(
                ConsumerFunctionAdapter({ error: ErrorData ->
                    showErrorSnackbar(
                        error,
                        binding.root,
                        viewModel,
                        networkStateObserver
                    )
                }, 3), qo.a_2.e, qo.a_2.c
            )
            .addTo(compositeDisposable)

        // Setup runs after every subscription is in place so that no early emission is missed.
        viewModel.setup2()

        return binding.root
    }

    override fun onPause() {
    }

    override fun onResume2() {
    }

    override fun E2() {
        // Subscriptions hold the binding and resources, so they are disposed before the view goes
        // away.
        compositeDisposable.d()
        super.E2()
    }

    override fun I2(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requireAppCompatActivity().onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun J2() {
        super.J2()
        // Sends -1 while this screen is active and 1 when it stops, so the two calls must stay
        // paired.
        bottomNavViewModel.tabChanges.c(-1)
    }

    override fun L2() {
        super.L2()
        bottomNavViewModel.tabChanges.c(1)
    }

    override fun isEnabled(): Boolean = true

    companion object
}
