package com.dorritor.ja.catalogue.view.mobile.storemode

import app.navigation.AppNavigator

object Navigations {
    /**
     * Leaving store mode when it is the app's only screen (StoreModeFlutterActivity's back): the
     * home opens, so the app does not close with it.
     */
    fun exitStoreMode(navigator: AppNavigator) = navigator.openHome()
}
