/*
 * Rebuilds the card list screen from a list of card details. It clears the error and placeholder
 * sections and refreshes the single alert cell. It then either falls back to loadItems when the
 * list is empty or fills the migration section with title, card, button, spacing and description
 * rows, and finally refreshes the adapter.
 */
package app.payment3

import app.log.Logger
import app.payment.model.CreditCardDetail
import com.norvovel.R

class AccountListUpdater(
    private val fragment: CardListFragment
) : (List<CreditCardDetail>) -> Unit {
    override fun invoke(accountList: List<CreditCardDetail>) {
        val sections = fragment.sections
        sections.errorSection.clear()
        sections.placeholderSection.clear()

        val viewModel = sections.viewModel

        // The alert section holds one usage-limit cell, whatever the number of calls.
        sections.alertSection.update(listOf(UsageLimitCellItem(viewModel)))

        Logger.logVerbose("accounts : $accountList ")

        // An empty list hands control to loadItems instead of building the rows below.
        if (accountList.isEmpty()) {
            sections.loadItems()
        } else {
            val itemList = sections.items
            itemList.clear()

            itemList.add(TitleItem(sections.viewModel))

            itemList.addAll(accountList.map {
                Logger.logVerbose("itemList.addAll($it)")
                CardListItem(it, sections.viewModel)
            })

            itemList.add(MigrationButtonItem(sections.viewModel))
            itemList.add(SpacingItem(R.dimen.lib_payment_l_spacing))
            itemList.add(DescriptionItem(sections.viewModel))
            itemList.add(SpacingItem(R.dimen.lib_payment_m_spacing))

            sections.migrationCardListSection.update(itemList)
        }

        sections.adapter.notifyDataSetChanged()
    }
}
