/*
 * Binds one app-settings row: the shared view model and the menu entry go into the layout, the
 * last entry flips the two layout flags, and only the country-switcher row shows the
 * selected-country label in its subtitle.
 */
package app.preferences.ui

import app.settings.SettingsMenuItem
import app.settings.SettingsMenuItem.COUNTRY_SWITCHER
import app.settings.SettingsMenuViewModel
import android.view.View
import com.xwray.groupie.databinding.BindableItem
import com.norvovel.R
import app.binding.ActionPanelBinding2

class AppSettingMenuItem(
    val viewModel: SettingsMenuViewModel,
    val item: SettingsMenuItem,
    val selectedCountry: String?
): BindableItem<ActionPanelBinding2>() {

    override fun getLayout(): Int {
        return R.layout.cell_app_setting_menu_item
    }

    override fun bind(viewBinding: ActionPanelBinding2, position: Int) {
        with (viewBinding) {
            val isLastItem = item.isLast
            setPrimaryItem(viewModel)
            setSecondaryItem(item)
            enabledFlag = !isLastItem
            visibleFlag = isLastItem
            // The else branch hides the subtitle explicitly because a recycled view may still show
            // it from a country-switcher row.
            if (item == COUNTRY_SWITCHER) {
                labelText = selectedCountry
                subtitleText.visibility = View.VISIBLE
            } else {
                subtitleText.visibility = View.GONE
            }
        }
    }
}
