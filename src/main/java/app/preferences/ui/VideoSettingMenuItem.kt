/*
 * One radio-style row for a VideoAutoPlaySetting, bound to the view model and the setting through
 * the layout's data binding.
 */
package app.preferences.ui

import androidx.databinding.ViewDataBinding
import app.settings.VideoAutoPlaySetting
import app.settings.VideoAutoPlaySettingViewModel
import com.norvovel.R
import app.binding.RadioItemBinding3
import com.xwray.groupie.databinding.BindableItem

class VideoSettingMenuItem(val viewModel: VideoAutoPlaySettingViewModel,
						   val item: VideoAutoPlaySetting) : BindableItem<ViewDataBinding>()
{
	override fun getLayout(): Int = R.layout.cell_video_setting_menu_item

	override fun bind(viewDataBinding: ViewDataBinding, position: Int)
	{
		// The layout's binding must be RadioItemBinding3; any other type throws ClassCastException
		// here.
		val itemBinding = viewDataBinding as RadioItemBinding3
		val item: VideoAutoPlaySetting = item

		// The row state comes from isLast, not from the selected flag set by MenuItemUpdater.
		// Checked and selected are always opposites: when isLast is true, the row is selected but
		// unchecked.
		val selected = item.isLast
		itemBinding.run {
			uiState = viewModel
			itemModel = item
			setChecked(!selected)
			setSelected(selected)
		}
	}
}
