/*
 * Home screen view model that exposes click subjects for favourite, refine and event-entry taps, a
 * promotion scheme that starts empty and the pairing flag; foreground subscriptions live in a bag
 * replaced on every stop.
 */
package com.dorritor.ja.catalogue.screen.home

import analytics.AnalyticsTracker2
import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.FeatureFlagsConfiguration
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.consent2.HomeUseCase
import app.iq.IqChatRepository
import io.reactivex.rxjava3.subjects.PublishSubject
import app.viewmodel.BaseIqViewModel

class HomeViewModel(
    private val homeUseCase: HomeUseCase,
    featureFlagsConfiguration: FeatureFlagsConfiguration,
    firebaseAnalyticsManager: AnalyticsTracker2,
    iqUseCase: IqChatRepository,
) : BaseIqViewModel(homeUseCase, iqUseCase), DefaultLifecycleObserver {

    val promotionScheme = ObservableField("")

    val clickFavoriteSubject = PublishSubject.create<Unit>()

    val clickRefineSubject = PublishSubject.create<Unit>()

    val clickEventEntrySubject = PublishSubject.create<String>()

    /**
     * Read once at construction, so a flag change during the view model's life is not seen.
     */
    val shouldDoPairing = featureFlagsConfiguration.isPairingEnabled()

    private var foregroundDisposables = CompositeDisposable()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        foregroundDisposables.dispose()
        // A disposed CompositeDisposable disposes anything added later at once, so a fresh one is
        // needed for the next start.
        foregroundDisposables = CompositeDisposable()
    }
}
