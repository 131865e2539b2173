package favorites

import android.content.SharedPreferences

/**
 * The preferences file "favorite_all" (built in DataSourceProvider) that keeps the l2 ids of every product on the
 * wish list on the device, so that the wish list is known at once after a start, before it is fetched again.
 */
class FavoriteAllPreferences(val preferences: SharedPreferences)
