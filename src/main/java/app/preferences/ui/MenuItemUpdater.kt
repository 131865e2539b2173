/*
 * Given the current video setting, flags the one matching VideoAutoPlaySetting value as selected
 * and adds a menu item for every value to the section. The section is not cleared first, so each
 * call appends a full set of items.
 */
package app.preferences.ui

import app.settings.VideoAutoPlaySetting
import app.settings.VideoAutoPlaySettingViewModel
import com.quamenix.data.preferences.entity.VideoSetting
import com.xwray.groupie.Section

class MenuItemUpdater(private val menuSection: Section, private val viewModel: VideoAutoPlaySettingViewModel) : (VideoSetting) -> Unit
{
    override fun invoke(setting: VideoSetting)
    {
        VideoAutoPlaySetting.values().forEach { autoPlaySetting ->
            autoPlaySetting.selected = (autoPlaySetting.setting == setting )
            val menuItem = VideoSettingMenuItem(viewModel, autoPlaySetting)
            menuSection.add(menuItem)
        }
    }
}
