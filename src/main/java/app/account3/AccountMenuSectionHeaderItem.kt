/*
 * Groupie section header row whose only input is the visible flag.
 */
package app.account3

import app.binding.BooleanBinding
import com.norvovel.R
import com.xwray.groupie.databinding.BindableItem

class AccountMenuSectionHeaderItem(val visible: Boolean) : BindableItem<BooleanBinding>() {

    override fun getLayout(): Int = R.layout.cell_account_menu_section_header

    override fun bind(viewBinding: BooleanBinding, position: Int) {
        with(viewBinding) {
            setEnabled(visible)
            // Applies the binding immediately, so a recycled header shows the new flag in the same
            // layout pass.
            executePendingBindings()
        }
    }

}
