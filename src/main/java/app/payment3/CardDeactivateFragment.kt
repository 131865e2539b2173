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
import app.dormetor.ErrorHandlers

/**
 * Deactivation screen; its view model is created in onAttach and its subscriptions are cleared in
 * D2.
 */
class CardDeactivateFragment : Fragment(), PayCardContract, FeatureToggle {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CardDeactivateViewModel

    private lateinit var binding: CardDeactivateBinding

    private val disposables = no.a_2()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Errors are shown against binding.root, so a signal arriving before onCreateView would
        // touch an unset binding.
        viewModel.errorSignal()
            .j(lo.a_2.a())
            .let { source ->
                ep.f_2.i(source, null, null, { error -> ErrorHandlers.handleError(this, error, binding.root) }, 3)
            }
            .let { ep.a_2.b(it, disposables) }

        // After a submit the pager moves to its first page, then after 500 ms the screen is
        // popped, giving the page change time to show.
        viewModel.submitSubject
            .j(lo.a_2.a())
            .let { source ->
                xo.k_2(source, { _ ->
                    V2().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
                }, qo.a_2.d, qo.a_2.c)
            }
            .g(500L, TimeUnit.MILLISECONDS)
            .j(lo.a_2.a())
            .let { source -> ep.f_2.i(source, null, null, { _ -> V2().onBackPressed() }, 3) }
            .let { ep.a_2.b(it, disposables) }

        viewModel.closeSubject
            .j(lo.a_2.a())
            .m({
                Toast.makeText(requireContext(), R.string.text_uqpay_withdrawal_complete, Toast.LENGTH_SHORT).show()
                // After withdrawal completes, the whole host activity is finished, not only this
                // fragment.
                V2().finish()
            }, qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, disposables) }

        viewModel.retrySubject
            .j(lo.a_2.a())
            .m({ ResendDialog().r3(childFragmentManager, null) }, qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, disposables) }

        viewModel.dismissSubject
            .j(lo.a_2.a())
            .m({ ErrorMessageDialog().r3(childFragmentManager, null) }, qo.a_2.e, qo.a_2.c)
            .let { ep.a_2.b(it, disposables) }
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
            it.setViewModel(viewModel)
            (V2() as AppCompatActivity).apply {
                setSupportActionBar(it.toolbar)
                supportActionBar?.p(true)
            }
            it.toolbar.setNavigationOnClickListener(CardDeactivateClickListener(this, 0))
        }
        return binding.root
    }

    override fun D2() {
        super.D2()
        disposables.d()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CardDeactivateViewModel::class.java)
    }

    override fun isEnabled(): Boolean = true

}
