package app.home

import analytics.AnalyticsTracker2
import app.consent2.HomeUseCase
import app.searchhistory2.SearchHistoryUseCase
import app.viewmodel.BaseViewModel
import com.dorritor.ja.catalogue.view.mobile.home.CampaignEvent
import com.dorritor.ja.catalogue.view.mobile.home.HomeState
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import viewstate.ErrorViewState
import viewstate.IdleViewState
import viewstate.LoadingViewState
import viewstate.ViewState

class HomeViewModel2(
    private val useCase: SearchHistoryUseCase,
    val homeUseCase: HomeUseCase,
    firebaseAnalyticsManager: AnalyticsTracker2,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BaseViewModel(useCase) {


    /**
     * Receives Idle, Loading or Error states. Loading and error streams both push into it, so the
     * state seen last is whichever event arrived most recently.
     */
    val viewState: BehaviorSubject<ViewState> = BehaviorSubject.create()

    init {

        // A false loading flag maps to Idle and true to Loading, so the screen leaves Loading only
        // when the use case reports false.
        useCase
            .getHyphens()
            .observeOn(observeOnScheduler)
            .subscribeBy(onNext = {
                viewState.onNext(if (!it) IdleViewState() else LoadingViewState())
            })
            .addTo(disposables)

        observeError()
            .observeOn(observeOnScheduler)
            .subscribeBy(onNext = {
                viewState.onNext(
                    ErrorViewState(
                        it.failureType?.value
                    )
                )
            })
            .addTo(disposables)


    }

    /** The home section shown last; FlutterHomeFragment tracks each new one. */
    val selectedSection: BehaviorSubject<HomeState.Section> = BehaviorSubject.create()

    /** Each event asks the home screen to open the Flutter navigation dialog. */
    val navigationDialogRequests: PublishSubject<Unit> = PublishSubject.create()

    /** Campaign taps of the home screen, newest last (see EventBuffer). */
    val campaignEvents: BehaviorSubject<List<CampaignEvent>> = BehaviorSubject.createDefault(emptyList())

    /** Set by HomeCategoriesSubscriber from the loaded categories and the preferred gender. */
    var isPersonalized: Boolean = false
    var personalizedIds: List<String> = emptyList()

    /** The last campaign tapped on the home: the referrer of the link opened next (HomeUriListener). */
    fun latestCampaignEvent(): CampaignEvent? = EventBuffer.latest(campaignEvents)

    /** Loads the home content again, e.g. each time the home screen resumes. */
    fun reload() {
        homeUseCase.load()
    }


}
