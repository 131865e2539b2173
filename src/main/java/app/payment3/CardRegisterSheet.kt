/*
 * Bottom sheet offering ways to add a payment method. It shares the PaymentCardListViewModel
 * scoped to its parent fragment, so row clicks reach the relays the parent screen observes. It
 * shows a one-column list backed by a CardOptionAdapter built without an account, which picks the
 * add options.
 */
package app.payment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.di.provider.PayCardContract
import app.payment.databinding.DialogOptionListBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class CardRegisterSheet : BottomSheetDialogFragment(), PayCardContract {

    @Inject
    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    lateinit var parentViewModel: PaymentCardListViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // requireParentFragment throws unless the sheet is shown as a child fragment.
        // viewModelFactory must already be injected when onCreateView runs.
        parentViewModel = androidx.lifecycle.ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(PaymentCardListViewModel::class.java)

        val binding = DialogOptionListBindingBase.inflate(
            LayoutInflater.from(context),
            container,
            false
        )


        binding.optionList.apply {
            adapter =
                CardOptionAdapter(
                    null, parentViewModel
                )
            layoutManager = GridLayoutManager(context, 1)
        }

        return binding.root
    }

}
