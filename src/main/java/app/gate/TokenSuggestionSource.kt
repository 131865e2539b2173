/*
 * Builds the Completable that handles a push token, choosing a path by whether the given token and
 * the stored host are empty.
 */
package app.gate

import account.ActionRunnable
import io.reactivex.rxjava3.core.Completable
import kotlin.jvm.internal.Lambda
import tokens.CachedTokenEmitter

class TokenSuggestionSource(private val viewModel: StartupPresenter) :
    Lambda<Completable>(1), (String) -> Completable {

    override operator fun invoke(token: String): Completable {
        val preferences = viewModel.commonPreferences
        // A non-empty host always takes the cached-token path, whatever the token. Only with an
        // empty host does the token matter: an empty one runs FcmTokenRunnable, and a given one
        // runs ActionRunnable with that token.
        return if (token.isEmpty()) {
            if (preferences.getHost().isNotEmpty()) {
                // The cached token is checked against this install's current token; a changed one
                // is saved and sent for registration.
                Completable.create(CachedTokenEmitter(5, viewModel, preferences.getHost()))
            } else {
                // Completable.fromAction completes once the runnable returns and signals an error
                // if it throws.
                Completable.fromAction(FcmTokenRunnable(viewModel, 1))
            }
        } else if (preferences.getHost().isNotEmpty()) {
            Completable.create(CachedTokenEmitter(5, viewModel, preferences.getHost()))
        } else {
            Completable.fromAction(ActionRunnable(18, viewModel, token))
        }
    }

}
