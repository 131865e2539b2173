/*
 * Groupie row for an account setting entry with a subtitle, bound to the entry and to the shared
 * view model.
 */
package app.account3

import app.account.settings.AccountSettingItem
import app.account.settings.AccountSettingViewModel
import app.binding.ProductCardBinding3
import com.norvovel.R
import com.xwray.groupie.databinding.BindableItem

class AccountMenuItemWithSubTitle(val viewModel: AccountSettingViewModel, val item: AccountSettingItem) : BindableItem<ProductCardBinding3>() {

    override fun getLayout(): Int = R.layout.cell_account_menu_item_with_sub_title

    override fun bind(viewBinding: ProductCardBinding3, position: Int) {
        // Checks the entry against menuGroup. setSelected and isExpanded then always take opposite
        // values: for the final entry, selected is false and expanded is true.
        val last = item.isLast(viewModel.menuGroup)
        with(viewBinding) {
            setItem(viewModel)
            state = this@AccountMenuItemWithSubTitle.item
            setSelected(!last)
            isExpanded = last
        }
    }

}
