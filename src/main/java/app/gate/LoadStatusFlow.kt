package app.gate

import app.login.SwitchConsumer
import kotlin.jvm.internal.Lambda
import operators.ObservableFlatMap
import operators.ObservableMap
import operators.SingleOnErrorResume
import reactive.LinkageRemoteSource

class LoadStatusFlow(private val viewModel: StartupPresenter) :
    Lambda<LinkageRemoteSource<RemoteConfigBusinessModel>>(1),
    (Boolean) -> LinkageRemoteSource<RemoteConfigBusinessModel> {

    override operator fun invoke(shouldLoad: Boolean): LinkageRemoteSource<RemoteConfigBusinessModel> =
        if (shouldLoad) {
            // Loading flag is set on subscribe and cleared on success or error; a success also caches the config
            val source = viewModel.remoteConfigDataManager.observeRemoteConfig()
            // Subscribe hook sets the loading flag.
            val subscribed = ObservableFlatMap(source, SwitchConsumer(SetLoadingTrue(viewModel), 25))
            // Stores each successful config and clears the flag.
            val stored = ObservableMap(subscribed, SwitchConsumer(StoreResultAction(viewModel), 26))
            // Failures clear the flag too, so every path ends with started false.
            SingleOnErrorResume(stored, SwitchConsumer(ClearLoadingOnFailure(viewModel), 27))
        } else {
            // No load requested: emits a default config, and nothing is cached and the loading
            // flag is untouched.
            LinkageRemoteSource.just(RemoteConfigBusinessModel())
        }
}
