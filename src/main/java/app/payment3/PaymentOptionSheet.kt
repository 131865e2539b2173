/*
 * Bottom sheet of actions for one saved payment method, read from the "account" argument. It shows
 * a header naming the method and a one-column CardOptionAdapter list built with that account. Its
 * rows are set-as-default or edit, plus delete, and their clicks go to the
 * PaymentCardListViewModel shared with the parent fragment.
 */
package app.payment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.di.provider.PayCardContract
import app.payment.databinding.OptionListBinding
import app.payment2.BankAccount
import app.payment2.BasePaymentMethod
import app.payment2.CreditCard
import app.payment2.PaymentMethodType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovel.R
import javax.inject.Inject

class PaymentOptionSheet : BottomSheetDialogFragment(), PayCardContract {

    @Inject
    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    lateinit var parentViewModel: PaymentCardListViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        parentViewModel =
            androidx.lifecycle.ViewModelProvider(requireParentFragment(), viewModelFactory)[PaymentCardListViewModel::class.java]

        val binding = OptionListBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )

        // Credit card shows the brand's display name followed by the short number. Bank shows the
        // masked number, and every other type shows the d払い label.
        when (account.type) {
            PaymentMethodType.CREDIT_CARD -> {

                val data = account as CreditCard
                binding.text = data.cardBrand.displayName + data.getShortNumber()
            }
            PaymentMethodType.BANK_ACCOUNT -> {
                val data = account as BankAccount
                binding.text = data.maskedNumber
            }
            else -> {
                binding.text = requireContext().getString(R.string.text_d_pay)
            }

        }

        binding.optionList.apply {
            adapter = CardOptionAdapter(
                account,
                parentViewModel
            )

            layoutManager = GridLayoutManager(context, 1)
        }


        return binding.root
    }


    /**
     * Read from the arguments on each access, not cached. Missing arguments or a missing key make
     * the non-null cast throw.
     */
    val account: BasePaymentMethod
        get() = arguments?.getSerializable("account") as BasePaymentMethod

}
