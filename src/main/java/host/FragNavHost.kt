package host

import com.ncapdevi.fragnav.FragNavController

/**
 * A screen whose fragments are routed by its own [FragNavController]; its fragments reach the
 * controller through this.
 */
interface FragNavHost {
    val fragNavController: FragNavController
}
