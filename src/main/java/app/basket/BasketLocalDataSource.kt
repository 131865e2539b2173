/*
 * Holds a SharedPreferences instance as a public property, with no behavior.
 */
package app.basket

import android.content.SharedPreferences

class BasketLocalDataSource(
    val sharedPreferences: SharedPreferences
)
