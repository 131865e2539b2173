/*
 * Open class built from a SharedPreferences; its body declares no members.
 */
package app.account4

import android.content.SharedPreferences

open class AccountPreferencesStore (defaultPreferences: SharedPreferences)
