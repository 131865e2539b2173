package app.injection

import navigation.FragNavController

/**
 * Exposes the navigation controller of the implementing host.
 */
interface ViewStateProvider {
    val viewState: FragNavController
}
