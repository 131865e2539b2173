/*
 * Groupie item for one payment-method button. Binding gives the layout both the shared view model
 * and the PaymentMethod2 entry, which the layout's binding expressions read.
 */
package app.payment3

import app.payment.databinding.AbstractCardBinding
import com.norvovel.R
import com.xwray.groupie.databinding.BindableItem

class PaymentMethodButtonItem(val viewModel:
         PaymentCardListViewModel, val paymentMethod: PaymentMethod2)
    : BindableItem<AbstractCardBinding>(){


    override fun getLayout(): Int = R.layout.lib_payment_button_add_payment_method

    override fun bind(binding: AbstractCardBinding, position: Int) {

        binding.state =viewModel
        binding.cardState= paymentMethod

    }
}
