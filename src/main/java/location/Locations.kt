/*
 * Declares a marker interface whose only shown implementation is the Default object.
 */
package location

interface Locations {
    object Default : Locations
}
