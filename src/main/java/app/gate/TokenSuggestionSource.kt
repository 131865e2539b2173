package app.gate

import account.ActionRunnable
import completion.ActionCompletable
import completion.EmitterCompletable
import kotlin.jvm.internal.Lambda
import reactive.Completable
import tokens.CachedTokenEmitter

class TokenSuggestionSource(private val viewModel: StartupPresenter) :
    Lambda<Completable>(1), (String) -> Completable {

    override operator fun invoke(token: String): Completable {
        val preferences = viewModel.commonPreferencesDataManager
        // A non-empty cached token always takes priority, whether or not a token was fetched.
        return if (token.isEmpty()) {
            if (preferences.cachedToken.isNotEmpty()) {
                // A cached token is sent as is, whatever was fetched
                EmitterCompletable(CachedTokenEmitter(5, viewModel, preferences.cachedToken))
            } else {
                // No fetched and no cached token: falls back to FcmTokenRunnable instead of
                // sending an empty value.
                ActionCompletable(FcmTokenRunnable(viewModel, 1), 2)
            }
        } else if (preferences.cachedToken.isNotEmpty()) {
            EmitterCompletable(CachedTokenEmitter(5, viewModel, preferences.cachedToken))
        } else {
            // Fetched token is used only when nothing is cached.
            ActionCompletable(ActionRunnable(18, viewModel, token), 2)
        }
    }

}
