/*
 * Empty NavigationStrategy subclass that adds no state or behavior of its own.
 */
package fragnav

import com.ncapdevi.fragnav.tabhistory.NavigationStrategy

class FragNavPlaceholder : NavigationStrategy()
