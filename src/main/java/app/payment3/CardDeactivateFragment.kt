/*
 * Binds the card deactivation layout to a PaymentViewModel and turns the view model's subjects
 * into UI actions. Errors become snackbars. A submit pages back and then leaves the screen. A
 * close shows a toast and finishes the activity. Retry and dismiss each open their own dialog.
 * viewModelFactory must be assigned before onAttach, and onAttach must run before onCreate,
 * because onCreate reads viewModel at once.
 */
package app.payment3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.payment.databinding.CardDeactivateBinding
import com.norvovel.R
import app.di.provider.FeatureToggle
import app.di.provider.PayCardContract
import java.util.concurrent.TimeUnit
import app.dormetor.ErrorData
import app.dormetor.showErrorSnackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Deactivation screen; its view model is created in onAttach and its subscriptions are cleared in
 * onDestroy.
 */
class CardDeactivateFragment : Fragment(), PayCardContract, FeatureToggle {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PaymentViewModel

    private lateinit var binding: CardDeactivateBinding

    private val disposables = CompositeDisposable()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding.root is read only when an error is emitted, so this relies on onCreateView
        // having already inflated the layout.
        viewModel.getErrorTrigger()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { error -> showErrorSnackbar(ErrorData(errorMessageRes = error.messageRes), binding.root) })
            .addTo(disposables)

        // Each submit first shows page 0 of the activity's pager, if one exists. It then waits 500
        // ms on RxJava's computation scheduler. The second observeOn is needed so that
        // onBackPressed runs on the main thread again.
        viewModel.submitSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                requireActivity().findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(0)
            }
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { requireActivity().onBackPressed() })
            .addTo(disposables)

        // A close ends the whole host activity, not just this fragment.
        viewModel.closeSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Toast.makeText(requireContext(), R.string.text_uqpay_withdrawal_complete, Toast.LENGTH_SHORT).show()
                requireActivity().finish()
            }
            .addTo(disposables)

        // Retry and dismiss show different dialogs through the child fragment manager, with no
        // tag.
        viewModel.retrySubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { WithdrawConfirmDialogFragment().show(childFragmentManager, null) }
            .addTo(disposables)

        viewModel.dismissSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { WithdrawErrorDialogFragment().show(childFragmentManager, null) }
            .addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardDeactivateBinding.inflate(
            inflater, container,
            false
        ).also {
            // Passes the view model to the data-binding layout so its views can bind to it.
            it.setViewModel(viewModel)
            (requireActivity() as AppCompatActivity).apply {
                setSupportActionBar(it.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            // Up navigation goes through SwitchClickListener, given this fragment and 0.
            it.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 0))
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose rather than clear leaves the container unusable afterwards. That matches the
        // subscriptions, which are added only in onCreate.
        disposables.dispose()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is scoped to this fragment, so it survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(PaymentViewModel::class.java)
    }

    override fun isEnabled(): Boolean = true

}
