package app.consent2

import app.account4.PromptState
import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Home screen lifecycle callbacks, tab selection and footer visibility. GlobalNavViewModel
 * disposes it in onCleared.
 */
interface HomeUseCase : ViewStateSource {
    fun onHomeStarted()
    fun onHomeResumed()
    fun observeCurrentPage(): Observable<*>
    fun onHomePaused()
    fun selectTab(index: Int)
    fun observeNavigation(): Completable
    fun observeFooter(): Single<*>
    fun setFooterVisible(visible: Boolean)

    fun setDisplayData(promptState: PromptState)
    fun onHomeStopped()

    fun shouldShowFooter(): Observable<Boolean>

    // Called by HomeActivity
    fun initialize()

    /** Whether the notification permission should be asked again (shown once, see markNotificationRecheckShown). */
    fun shouldShowNotificationRecheck(): Single<Boolean>

    fun markNotificationRecheckShown()

    /** Sends the user attributes of the analytics and messaging services. */
    fun sendUserAttributes()

    fun hasUnreadMessage(): Observable<Boolean>

    fun fetchLatestMessages(): Completable

    // Called by FlutterHomeFragment when it attaches: prepare once, then load the home content.
    fun prepare()

    fun load()

    /** Ids of the categories the home content offers, each time they load. */
    fun observeCategories(): Observable<List<String>>

    /** The preferred gender key, "" when none is set. */
    fun getPreferredGender(): Single<String>
}
