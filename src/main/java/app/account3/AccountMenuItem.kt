/*
 * Groupie row for one account setting entry, bound through data binding to both the entry and the
 * shared view model.
 */
package app.account3

import app.account.settings.AccountSettingItem
import app.account.settings.AccountSettingViewModel
import app.binding.ProductDetailBinding5
import com.norvovel.R
import com.xwray.groupie.databinding.BindableItem

class AccountMenuItem(val viewModel: AccountSettingViewModel, val item: AccountSettingItem) : BindableItem<ProductDetailBinding5>() {

    override fun getLayout(): Int = R.layout.cell_account_menu_item

    override fun bind(viewBinding: ProductDetailBinding5, position: Int) {
        with(viewBinding) {
            // Checks the entry against the view model's menuGroup. The two flags below are always
            // opposites: a final entry gets firstFlag false and secondFlag true.
            val last = item.isLast(this@AccountMenuItem.viewModel.menuGroup)
            secondState = this@AccountMenuItem.viewModel
            firstState = item
            firstFlag = !last
            secondFlag = last
        }
    }

}
