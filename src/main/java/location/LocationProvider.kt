/*
 * Declares a source that returns the current location info, or null.
 */
package location

interface LocationProvider {
    fun getLocation(): LocationInfo?
}
