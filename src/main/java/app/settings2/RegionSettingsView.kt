/*
 * Contract for region settings: storing and reading region and language, refreshing the account,
 * and resetting the session.
 */
package app.settings2

import app.common.CountryCode
import app.common2.ViewStateSource

interface RegionSettingsView : ViewStateSource {
    fun setRegionAndLanguage(region: CountryCode, language: String)
    fun getRegionAndLanguage(): Pair<String?, String?>?
    fun refreshAccount()
    fun resetSession()
}
