/*
 * Wraps a SharedPreferences instance so it can be passed around as one object.
 */
package com.quamenix.data.product.entity.local

import android.content.SharedPreferences

class PreferencesHolder(val preferences: SharedPreferences)
