/*
 * Holds one tag string, read from TagProvider when the object first initializes.
 */
package logging

import tagging.TagProvider

object LogTag {
    val TAG: String = TagProvider.getTag()
}
