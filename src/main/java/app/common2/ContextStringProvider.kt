/*
 * Serves string resources from a context rebuilt through LocaleConfigurator.applyLocale. That
 * context is held only weakly, so it can be collected and is then recreated on the next lookup.
 */
package app.common2

import android.app.Application
import android.content.Context
import app.common.LocaleConfigurator
import java.lang.ref.WeakReference

class ContextStringProvider(
    private val application: Application
) : ResourceProvider {

    private var cachedContext: WeakReference<Context>? = null

    private val context: Context
        get() {
            // Reads the weak reference into a local, so the value returned stays non-null even if
            // the reference is cleared right after.
            var context = cachedContext?.get()
            if (context == null) {
                context = LocaleConfigurator.applyLocale(application)
                cachedContext = WeakReference(context)
            }
            return context
        }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    override fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }
}
