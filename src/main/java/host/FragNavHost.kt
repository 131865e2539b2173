package host

import com.ncapdevi.fragnav.FragNavController
import dagger.android.HasAndroidInjector

/**
 * A screen that injects its own fragments (the screens implement [androidInjector] through this)
 * and, when it routes them with its own [FragNavController], holds that controller; a screen
 * without one has none.
 */
interface FragNavHost : HasAndroidInjector {
    val fragNavController: FragNavController?
        get() = null
}
