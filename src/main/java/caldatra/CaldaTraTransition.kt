/*
 * Three possible transition states: entering, exiting, or no transition.
 */
package caldatra

enum class CaldaTraTransition {
    Enter,
    Exit,
    None,
}
