/*
 * Starts two main-thread subscriptions once SMS auth succeeds: saving the completed flag, whose
 * result goes to DeferredCookieAction, and notification registration, which runs
 * EnvironmentPreferences on completion. Both are added to the view model's disposables.
 */
package app.onboarding3

import app.cookie.DeferredCookieAction
import app.payment3.ConsumerAdapter
import completable.CompletableWrapper
import observers.CallbackObserver
import rxextensions.addTo
import rxextensions.subscribeBy
import schedulers.SchedulersProvider

internal class StartObserversAction(private val viewModel: SmsAuthViewModel) : (() -> Unit) {

    override fun invoke() {
        // The save result is flat-mapped through ConsumerAdapter kind 27 before reaching the
        // observer.
        val cookieSetResult = viewModel.manager.putSmsAuthCompleted(true)
                .flatMap(ConsumerAdapter(EnablePaymentErrorLogger, 27))
                .observeOn(SchedulersProvider.mainThread())
        val cookieObserver = CallbackObserver(DeferredCookieAction(viewModel, 6))
        cookieSetResult.subscribe(cookieObserver)
        cookieObserver.addTo(viewModel.disposables)

        // 通知の登録（エラーは完了扱い）
        val isAcoRegistered2 = viewModel.manager.registerNotification(true)
                .observeOn(SchedulersProvider.mainThread())
        CompletableWrapper(isAcoRegistered2).subscribeBy(onComplete = EnvironmentPreferences(viewModel)).addTo(viewModel.disposables)
    }
}
