/*
 * Declares an enabled check plus resume and pause hooks for implementers.
 */
package app.injection

interface Callbacks {
    fun isEnabled(): Boolean
    fun onResume2()
    fun onPause()
}
