/*
 * Holds an intent that can be launched, or else a fallback URL.
 */
package app.web

import android.content.Intent

data class IntentUri(
	val intent: Intent?,
	val fallbackUrl: String?
)
