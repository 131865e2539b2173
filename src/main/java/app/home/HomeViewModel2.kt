package app.home

import analytics.AnalyticsTracker2
import androidx.datastore.preferences.protobuf.f_2
import app.consent2.HomeUseCase
import app.searchhistory2.SearchHistoryUseCase
import app.viewmodel.BaseViewModel
import ep.b
import ep.i
import jp.b_2
import mo.p_2
import viewstate.ErrorViewState
import viewstate.IdleViewState
import viewstate.LoadingViewState

class HomeViewModel2(
    private val useCase: SearchHistoryUseCase,
    private val homeUseCase: HomeUseCase,
    firebaseAnalyticsManager: AnalyticsTracker2,
    observeOnScheduler: p_2,
    subscribeOnScheduler: p_2
) : BaseViewModel(useCase) {


    /**
     * Receives Idle, Loading or Error states. Loading and error streams both push into it, so the
     * state seen last is whichever event arrived most recently.
     */
    val viewState: b_2<f_2> = b_2.q()

    init {

        // A false loading flag maps to Idle and true to Loading, so the screen leaves Loading only
        // when the use case reports false.
        useCase
            .getLoadingState()
            .j(observeOnScheduler)
            .i(onNext = {
                viewState.c(if (!it) IdleViewState() else LoadingViewState())
            })
            .b(disposables)

        observeError()
            .j(observeOnScheduler)
            .i(onNext = {
                viewState.c(
                    ErrorViewState(
                        it.failureType?.value
                    )
                )
            })
            .b(disposables)


    }


}
