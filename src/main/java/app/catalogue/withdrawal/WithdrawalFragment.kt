/*
 * Hosts the membership withdrawal screen. Injection in onAttach fills navigator and
 * viewModelFactory, onCreate fetches the view model and routes its terms-click, success and error
 * streams on the main thread to the three action classes, and onCreateView binds the layout to
 * that same view model. Subscriptions live from onCreate to onDestroy, so they outlast any
 * recreation of the view.
 */
package app.catalogue.withdrawal

import dagger.android.support.AndroidSupportInjection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.WithdrawalBinding
import com.dorritor.ja.catalogue.util.AutoClearedValue
import app.injection.Callbacks
import app.injection.Marker
import app.navigation.AppNavigator
import app.withdrawal.MembershipViewModel
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** A [Fragment] implementation that shows the Withdrawal UI component. */
class WithdrawalFragment : Fragment(), Marker, Callbacks {

    /**
     * Set by injection in onAttach; the action classes read it through this fragment, so it must
     * be set before any stream emits.
     */
    lateinit var navigator: AppNavigator

    /**
     * The factory for the [MembershipViewModel] ViewModel
     *  used to communicate with this screen.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: MembershipViewModel

    private var binding: WithdrawalBinding by AutoClearedValue(this)
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Depends on viewModelFactory, which is filled only because onAttach injects before
        // onCreate; with this fragment as owner, the same view model survives configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MembershipViewModel::class.java)

        // observeOn moves emissions to the main thread because each action shows UI or navigates.
        viewModel.termsClick
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = TermsClickAction(this)).addTo(disposables)

        viewModel.successWithdrawal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = WithdrawalSuccessAction(this)).addTo(disposables)

        viewModel.observeError().observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = WithdrawalErrorAction(this)).addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WithdrawalBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        val activity = requireAppCompatActivity()
        activity.setSupportActionBar(binding.toolbar)
        // The up arrow reports android.R.id.home, which onOptionsItemSelected turns into a back
        // press.
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes all three subscriptions while leaving the container reusable.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                requireAppCompatActivity().onBackPressed()
                return true
            }
        }
        // Returning false lets other handlers process any other menu item.
        return false
    }

    override fun onResume2() {}

    override fun isEnabled() = true

    override fun onPause() {
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    companion object
}
