/*
 * Supplies the generic type that Gson needs to parse SearchHistory2.
 */
package app.account4

import com.google.gson.reflect.TypeToken

class SearchHistoryTypeToken : TypeToken<DefaultAppPreferences.SearchHistory2>()
