package app.payment3

import app.payment2.BasePaymentMethod
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class PaymentMethodController {

    val listProvider: List<Any> = listOf()

    val items = mutableListOf<Group>()

    lateinit var itemGroup: BoundViewHolderAdapter<GroupieViewHolder>

    lateinit var bankSection: Section
    lateinit var cardListSection: Section
    lateinit var dpaySection: Section
    lateinit var addCardSection: Section
    lateinit var footerSection: Section


    lateinit var viewModel: PaymentCardListViewModel

    /**
     * Checks the item equal to the given account and clears every other check. If both a default
     * and a selected item are found, their positions are swapped.
     */
    fun updateSelection(
        account: BasePaymentMethod
    ) {

        val typeSelected = ArrayList<BaseCellItem>().apply {
            items.forEach {
                if (it is BaseCellItem) add(it)
            }
        }

        var defaultAccountIndex = -1
        var selectedAccountIndex = -1

        typeSelected.forEach {

            // A default item is always unchecked, even when it equals the account passed in.
            if (it.state.isDefault) {

                it.setChecked(false)

                defaultAccountIndex = items.indexOf(it)
            } else if (it.state == account) {

                it.setChecked(true)


                selectedAccountIndex = items.indexOf(it)

            } else {
                it.setChecked(false)
            }
        }

        // the selected account takes the place of the default account
        if (defaultAccountIndex != -1 && selectedAccountIndex != -1) {

            val temp = items[defaultAccountIndex]

            items[defaultAccountIndex] = items[selectedAccountIndex]

            items[selectedAccountIndex] = temp
        }


        cardListSection.update(items)

    }


    /**
     * Rebuilds the list in a fixed order: bank, then d払い when available, then one credit card
     * variant.
     */
    fun loadItems() {
        items.clear()
        items.add(PaymentMethodButtonItem(viewModel, PaymentMethod2.BANK))
        if (viewModel.manager.sessionState.isDPayAvailable) {
            items.add(PaymentMethodButtonItem(viewModel, PaymentMethod2.DPAY))
        }
        items.add(
            PaymentMethodButtonItem(
                viewModel, if (viewModel.manager.sessionState.isCreditCardAvailable) {
                    PaymentMethod2.CREDITCARD
                } else {
                    PaymentMethod2.UNREGISTER_CREDITCARD
                }
            )
        )
        cardListSection.update(items)
    }
}
