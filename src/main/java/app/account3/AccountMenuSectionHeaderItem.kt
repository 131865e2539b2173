package app.account3

import app.binding.BooleanBinding
import com.norvovel.R
import zl.a_2

class AccountMenuSectionHeaderItem(val visible: Boolean) : a_2<BooleanBinding>() {

    override fun d(): Int = R.layout.cell_account_menu_section_header

    /**
     * The binding's isEnabled flag carries the header's visibility; the pending bindings are then
     * executed at once.
     */
    override fun j(viewBinding: BooleanBinding, position: Int) {
        with(viewBinding) {
            isEnabled = visible
            p()
        }
    }

}
