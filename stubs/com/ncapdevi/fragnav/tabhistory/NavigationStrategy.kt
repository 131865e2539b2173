// Stand-in for com.ncapdevi.fragnav.tabhistory's navigation strategies (FragNav, not served).
package com.ncapdevi.fragnav.tabhistory

import com.ncapdevi.fragnav.FragNavSwitchController

abstract class NavigationStrategy

class CurrentTabStrategy : NavigationStrategy()

class UniqueTabHistoryStrategy(val fragNavSwitchController: FragNavSwitchController) : NavigationStrategy()
