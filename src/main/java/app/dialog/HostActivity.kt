/*
 * Lets an activity expose the layout ID that fragments get swapped into.
 */
package app.dialog

import androidx.annotation.IdRes

interface HostActivity {
    @IdRes
    fun getContainerId(): Int
}
