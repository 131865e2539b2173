package fragnav

import wh.FragNavHost
import wh.FragNavPopController

/**
 * Base for all controllers; exposes the pop controller to subclasses.
 */
abstract class FragNavPopBase(
    fragNavPopController: FragNavHost.DefaultPopController
) : FragNavController {
    val popController: FragNavPopController = fragNavPopController
}
