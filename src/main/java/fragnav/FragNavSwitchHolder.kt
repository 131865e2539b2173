package fragnav

import androidx.datastore.preferences.protobuf.HolderBase

import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity

import com.ncapdevi.fragnav.FragNavSwitchController

/**
 * Holds the home screen's tab switcher as a generic switch controller.
 */
class FragNavSwitchHolder(
    fragNavSwitchController: HomeActivity.HomeNavSwitcher
) : HolderBase() {
    val switchController: FragNavSwitchController = fragNavSwitchController
}
