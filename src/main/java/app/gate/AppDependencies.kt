/*
 * Bundles the Application with its region preferences so both travel as one value.
 */
package app.gate

import android.app.Application
import app.account4.RegionPreferences

class AppDependencies(
    val application: Application,
    val regionPreferences: RegionPreferences
)
