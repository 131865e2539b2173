/*
 * Builds and updates the payment-method list. setup creates the sections, adds them to one adapter
 * in fixed order and installs that adapter on the RecyclerView. loadItems and updateSelection then
 * rebuild the shared items list and hand it to the card-list section. setup must run first,
 * because the sections, adapter and viewModel are lateinit and throw if read earlier.
 */
package app.payment3

import app.payment2.BasePaymentMethod
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import com.quamenix.uqpay.screens.cardlist.CustomLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaymentMethodController {

    val listProvider: List<Group> = listOf()

    /**
     * Working list for the card-list section: loadItems clears and refills it, and updateSelection
     * reorders it in place.
     */
    val items = mutableListOf<Group>()

    lateinit var adapter: BoundViewHolderAdapter<GroupieViewHolder>

    lateinit var bankSection: Section
    lateinit var cardListSection: Section
    lateinit var dpaySection: Section
    lateinit var addCardSection: Section
    lateinit var footerSection: Section
    lateinit var alertSection: Section
    lateinit var placeholderSection: Section
    lateinit var errorSection: Section
    lateinit var migrationCardListSection: Section


    lateinit var viewModel: PaymentCardListViewModel

    /**
     * Puts the sections on the list in screen order: the usage-limit alert, the loading
     * placeholder, the error row, the payment methods (bank, card list, d払い, add card), the
     * migration cards and the footer.
     */
    fun setup(list: RecyclerView, viewModel: PaymentCardListViewModel) {
        this.viewModel = viewModel
        alertSection = Section()
        placeholderSection = Section()
        errorSection = Section()
        bankSection = Section()
        cardListSection = Section()
        dpaySection = Section()
        addCardSection = Section()
        migrationCardListSection = Section()
        footerSection = Section()
        adapter = BoundViewHolderAdapter<GroupieViewHolder>().apply {
            add(alertSection)
            add(placeholderSection)
            add(errorSection)
            add(bankSection)
            add(cardListSection)
            add(dpaySection)
            add(addCardSection)
            add(migrationCardListSection)
            add(footerSection)
        }
        list.layoutManager = CustomLinearLayoutManager()
        list.adapter = adapter
    }

    fun updateSelection(
        account: BasePaymentMethod
    ) {

        // Only BaseCellItem entries carry an account state, so other groups, such as the method
        // buttons, are skipped.
        val typeSelected = ArrayList<BaseCellItem>().apply {
            items.forEach {
                if (it is BaseCellItem) add(it)
            }
        }

        var defaultAccountIndex = -1
        var selectedAccountIndex = -1

        typeSelected.forEach {

            // isDefault is tested first, so the default account is always left unchecked, even
            // when it equals account.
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

            // Swaps the two entries. For example, default at 0 and selected at 3 become selected
            // at 0 and default at 3. Nothing moves if either entry is missing.
            val temp = items[defaultAccountIndex]

            items[defaultAccountIndex] = items[selectedAccountIndex]

            items[selectedAccountIndex] = temp
        }


        cardListSection.update(items)

    }


    fun loadItems() {
        items.clear()
        // Button order is bank, then d払い only when available, then credit card. For example,
        // without d払い the list is bank, credit card.
        items.add(PaymentMethodButtonItem(viewModel, PaymentMethod2.BANK))
        if (viewModel.manager.sessionState.isDPayAvailable) {
            items.add(PaymentMethodButtonItem(viewModel, PaymentMethod2.DPAY))
        }
        items.add(
            PaymentMethodButtonItem(
                viewModel, if (viewModel.manager.sessionState.isCreditCardAvailable) {
                    // The credit-card button always appears, but with an error description when
                    // cards are unavailable.
                    PaymentMethod2.CREDITCARD
                } else {
                    PaymentMethod2.UNREGISTER_CREDITCARD
                }
            )
        )
        cardListSection.update(items)
    }
}
