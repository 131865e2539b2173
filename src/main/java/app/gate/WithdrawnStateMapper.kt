package app.gate

import kotlin.jvm.internal.Lambda

/**
 * Maps the opted-out flag to Withdrawn, or Green when the user has not opted out.
 */
object WithdrawnStateMapper : Lambda<StartupPresenter.State>(1), (Boolean) -> StartupPresenter.State {

    /**
     * Only a true flag yields Withdrawn; every other case continues as Green.
     */
    override operator fun invoke(optedOut: Boolean): StartupPresenter.State =
        if (optedOut) StartupPresenter.State.Withdrawn
        else          StartupPresenter.State.Green
}
