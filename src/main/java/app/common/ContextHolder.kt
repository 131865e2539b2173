/*
 * Wraps an Application and exposes it only as a plain Context.
 */
package app.common

import android.app.Application
import android.content.Context

class ContextHolder(
    context: Application
) {
    val context: Context = context
}
