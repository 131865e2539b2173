/*
 * Wraps one Android Context, fixed at construction and exposed read-only.
 */
package app.common

import android.content.Context

class ContextHolder2(val context: Context)
