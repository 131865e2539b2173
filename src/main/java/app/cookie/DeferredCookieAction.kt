package app.cookie

import android.webkit.WebView
import app.account.AccountPresenter
import app.account.settings.AccountSettingViewModel
import app.account4.AccountPreferencesSource
import app.bankaccount.BankAccountViewModel2
import app.bankaccount.BankAccountViewModel3
import app.dormetor.DefaultHolder
import app.common.ContextHolder2
import app.crash.Outcome
import app.favorites.FavoritesStateViewModel
import app.loading.LoadingPresenter
import app.memberid.MemberIdInteractor
import app.onboarding3.SmsAuthViewModel
import payment.PaymentDataManager
import app.payment3.CardListFragment
import app.searchhistory.SearchHistoryRepository
import app.sync.SyncCoordinator
import io.reactivex.rxjava3.functions.Action
import app.webview.WebViewModel
import com.dorritor.ja.catalogue.App
import fcm.NotificationUseCaseImpl
import order.OrderStatusRepositoryImpl

/**
 * Runs one of several unrelated deferred actions, picked by actionId; target must be the type that
 * actionId expects, or the cast throws ClassCastException.
 */
class DeferredCookieAction(
    private val target: Any,
    private val actionId: Int
) : Action {
    override fun run() {
        when (actionId) {
            0 -> {
                val store = target as WebCookieStore
                // Passing null skips the completion callback; flush then persists the emptied
                // cookie store to disk.
                store.cookieManager.removeAllCookies(null)
                store.cookieManager.flush()
            }
            1 -> {
                val prefs = target as AccountPreferencesSource
                prefs.erase()
            }
            2 -> {
                val repo = target as SearchHistoryRepository<*>
                repo.dao.clear()
            }
            3 -> {
                val repo = target as OrderStatusRepositoryImpl
                repo.local.cache.clear()
            }
            4 -> {
                val vm = target as PaymentDataManager
                val callback = vm.paymentCallback
                // Nothing is reported when no listener is attached.
                callback.listener?.onResult(
                    "uniqlo_pay_withdrawal",
                    "withdrawal_by_customer"
                )
            }
            5 -> {
                val vm = target as CardListFragment
                vm.binding.swipeRefreshLayout.isRefreshing = false
            }
            6 -> {
                val vm = target as SmsAuthViewModel
                vm.verifyFailedSignal.onNext(DefaultHolder.instance)
            }
            7 -> {
                val vm = target as BankAccountViewModel2
                vm.hideLoading()
            }
            8 -> {
                val vm = target as BankAccountViewModel3
                vm.hideLoading()
            }
            9 -> {
                val vm = target as App
                // The stored device token is blanked only when present, yet registration success
                // is always emitted.
                if (vm.commonPreferences.fcmToken.isNotEmpty()) {
                    vm.commonPreferences.fcmToken = ""
                }
                vm.deviceTokenRegisterSubject.onNext(Outcome.Success)
            }
            10 -> {
                val vm = target as NotificationUseCaseImpl
                vm.commonPreferencesDataManager.update()
            }
            11 -> {
                val vm = target as SyncCoordinator
                vm.workScheduler.schedule()
            }
            12 -> {
                val vm = target as AccountSettingViewModel
                vm.useCase.logout()
            }
            13 -> {
                val vm = target as LoadingPresenter
                vm.loadingTrigger.onNext(false)
            }
            14 -> {
                val vm = target as FavoritesStateViewModel
                // Each run bumps retryCount before resetting the relay to zero, so repeated runs
                // keep counting retries.
                vm.retryCount = vm.retryCount + 1
                vm.countRelay.onNext(0)
            }
            15 -> {
                val vm = target as MemberIdInteractor
                vm.loadingTrigger.onNext(false)
            }
            16 -> {
                val vm = target as AccountPresenter
                vm.localDataManager.clearSession()
            }
            17 -> {
                val vm = target as WebViewModel
                // The toast fires at most once per origin URL, because originUrl is cleared right
                // after emitting it.
                vm.originUrl?.let {
                    vm.toastEvent.onNext(it)
                    vm.originUrl = null
                }
            }
            else -> {
                val vm = target as ContextHolder2
                // A throwaway WebView is created just to reach the shared cache, so this must run
                // on the UI thread.
                WebView(vm.context).clearCache(true)
            }
        }
    }
}
