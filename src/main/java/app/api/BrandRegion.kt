/*
 * Holds a brand name together with its region preferences and has no logic.
 */
package app.api

import app.account4.RegionPreferences

class BrandRegion(
    val brand: String,
    val regionPreferences: RegionPreferences
)
