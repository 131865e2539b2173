/*
 * Supplies the application's AssetManager through a plain no-argument function type, read from the
 * application context.
 */
package app.api

import android.app.Application
import android.content.Context
import android.content.res.AssetManager

class AssetsProvider(application: Application) : () -> AssetManager {
    private val context: Context = application

    override fun invoke(): AssetManager = context.assets
}
