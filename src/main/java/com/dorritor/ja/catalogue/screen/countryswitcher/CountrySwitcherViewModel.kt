/*
 * A view model that passes its region settings view to BaseViewModel and exposes a subject that
 * sends bare refresh signals to its subscribers.
 */
package com.dorritor.ja.catalogue.screen.countryswitcher

import androidx.lifecycle.DefaultLifecycleObserver
import app.bridge.FlutterChannel
import io.reactivex.rxjava3.subjects.PublishSubject
import app.settings2.RegionSettingsView
import app.viewmodel.BaseViewModel

class CountrySwitcherViewModel(
    val useCase: RegionSettingsView,
) : BaseViewModel(useCase), DefaultLifecycleObserver {

    /**
     * A PublishSubject reaches only current subscribers and replays nothing.
     */
    val refreshCacheContentSubject: PublishSubject<Unit> = PublishSubject.create()

    init {
        mapOf(FlutterChannel.FLUTTER_MAIN_CHANNEL to refreshCacheContentSubject)
    }

}
