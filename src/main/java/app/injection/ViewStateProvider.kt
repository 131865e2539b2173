/*
 * Exposes a FragNavController under the name viewState for implementing classes.
 */
package app.injection

import com.ncapdevi.fragnav.FragNavController

interface ViewStateProvider {
    val viewState: FragNavController
}
