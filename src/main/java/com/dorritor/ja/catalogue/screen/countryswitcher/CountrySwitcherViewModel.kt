package com.dorritor.ja.catalogue.screen.countryswitcher

import androidx.lifecycle.DefaultLifecycleObserver
import app.bridge.FlutterChannel
import channel.MapCapacity
import channel.Subject
import app.settings2.RegionSettingsView
import app.viewmodel.BaseViewModel

class CountrySwitcherViewModel(
    private val useCase: RegionSettingsView,
) : BaseViewModel(useCase), DefaultLifecycleObserver {

    /**
     * Subject keyed by the main Flutter channel in the init block below.
     */
    val refreshCacheContentSubject: Subject<Unit> = Subject()

    init {
        MapCapacity.mapOf(FlutterChannel.FLUTTER_MAIN_CHANNEL to refreshCacheContentSubject)
    }

}
