package app.gate

import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.core.Observable as LinkageRemoteSource

class LoadStatusFlow(private val viewModel: StartupPresenter) :
    Lambda<LinkageRemoteSource<RemoteConfigBusinessModel>>(1),
    (Boolean) -> LinkageRemoteSource<RemoteConfigBusinessModel> {

    override operator fun invoke(shouldLoad: Boolean): LinkageRemoteSource<RemoteConfigBusinessModel> =
        if (shouldLoad) {
            // Loading flag is set on subscribe and cleared on success or error; a success also caches the config
            val source = viewModel.remoteConfigDataManager.fetchRemote().toObservable()
            // Subscribe hook sets the loading flag.
            val subscribed = source.doOnSubscribe(SetLoadingTrue(viewModel)::invoke)
            // Stores each successful config and clears the flag.
            val stored = subscribed.doOnNext(StoreResultAction(viewModel)::invoke)
            // Failures clear the flag too, so every path ends with started false.
            stored.doOnError(ClearLoadingOnFailure(viewModel)::invoke)
        } else {
            // No load requested: emits a default config, and nothing is cached and the loading
            // flag is untouched.
            LinkageRemoteSource.just(RemoteConfigBusinessModel())
        }
}
