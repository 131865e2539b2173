/*
 * Loads search history by giving the saved recent searches to queryHistoryDataManager, and for
 * unregistered users also resets that manager with the stored region. searchDisposables is
 * disposed together with the inherited disposables.
 */
package app.searchhistory2

import app.account4.RegionPreferences
import app.account4.SettingsStore
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.search.history.SearchHistoryBusinessModel
import app.searchhistory.QueryHistoryDataManager
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SearchHistoryUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val queryHistoryDataManager: QueryHistoryDataManager<SearchHistoryBusinessModel>,
    private val commonPreferences: SettingsStore,
    private val regionPreferences: RegionPreferences
) : BasePresenter(
    subscribeOnScheduler,
    observeOnScheduler,
    networkStateObserver
), SearchHistoryUseCase {

    private val searchDisposables = CompositeDisposable()

    /**
     * The parent's disposables are released first, then this class's own composite. Once disposed,
     * that composite also disposes anything added to it later.
     */
    override fun dispose() {
        super.dispose()
        searchDisposables.dispose()
    }

    override fun loadSearchHistory() {
        val searchHistory: List<String> = commonPreferences.recentSearches
        // With no saved searches the load call is skipped entirely.
        if (searchHistory.isNotEmpty()) {
            queryHistoryDataManager.loadHistory(searchHistory).executeCall()
        }
        // Runs whether or not a load was started, so an unregistered user always gets the reset
        // after any load call.
        if (commonPreferences.isRegistered().not()) {
            queryHistoryDataManager.onReset((regionPreferences.get()))
        }
    }

}
