/*
 * Base for the back-navigation strategies here, holding the library's default pop controller as
 * popController for subclasses.
 */
package fragnav


import com.ncapdevi.fragnav.FragNavPopController

abstract class FragNavPopBase(
    fragNavPopController: com.ncapdevi.fragnav.FragNavController.DefaultFragNavPopController
) : FragNavController {
    val popController: FragNavPopController = fragNavPopController
}
