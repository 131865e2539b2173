/*
 * NavigationStrategy that only carries a FragNavSwitchController, exposed as switchController, and
 * adds no behavior.
 */
package fragnav

import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.tabhistory.NavigationStrategy

class FragNavSwitchHolder(
    fragNavSwitchController: FragNavSwitchController
) : NavigationStrategy() {
    val switchController: FragNavSwitchController = fragNavSwitchController
}
