/*
 * Binds one IQ chat option row to the shared view model and its option; the last option sets
 * secondFlag and clears firstFlag, and every other option does the opposite.
 */
package app.preferences.ui

import app.settings.IqChatSettingItem
import app.settings.IqChatSettingViewModel
import com.xwray.groupie.databinding.BindableItem
import com.norvovel.R
import app.binding.RadioOptionBinding

class IqChatSettingMenuItem(
    val viewModel: IqChatSettingViewModel,
    val item: IqChatSettingItem
) : BindableItem<RadioOptionBinding>() {

    override fun getLayout(): Int = R.layout.cell_iq_chat_setting_menu_item

    override fun bind(viewBinding: RadioOptionBinding, position: Int) {
        with(viewBinding) {
            val isLastItem = item.isLast
            setPrimaryItem(viewModel)
            setSecondaryItem(item)
            firstFlag = !isLastItem
            secondFlag = isLastItem
        }
    }
}
