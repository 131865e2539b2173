/*
 * Parses an intent: URI into an Intent marked browsable, with the explicit component cleared on it
 * and on its selector. It returns that intent only if some activity resolves it, and otherwise
 * returns the browser_fallback_url extra. An unparsable URI is logged and gives null.
 */
package app.web

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.net.URISyntaxException

fun Uri.parseIntentUri(
	pm: PackageManager
): IntentUri? {
	val intent =
		try {
			Intent.parseUri(toString(), Intent.URI_INTENT_SCHEME)?.apply {
				addCategory(
					"android.intent.category.BROWSABLE"
				)
				component = null
				selector?.apply {
					addCategory(
						"android.intent.category.BROWSABLE"
					)
					component = null
				}
			}
		} catch (exc: URISyntaxException) {
			timber.log.Timber.e(exc, "Failed to parse URI: $this")
			return null
		}

	val fallbackUrl = intent?.getStringExtra(
		"browser_fallback_url"
	)

	val canResolve = intent?.resolveActivity(pm) != null
	return if (canResolve) {
		IntentUri(intent, null)
	} else {
		IntentUri(null, fallbackUrl = fallbackUrl)
	}
}
