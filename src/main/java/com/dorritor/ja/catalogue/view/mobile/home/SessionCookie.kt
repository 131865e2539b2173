package com.dorritor.ja.catalogue.view.mobile.home

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Stores the app session cookie for the given host (SingleContainerUseCase.setSessionCookie). A
 * failure is ignored: the page then opens without the app session.
 */
fun FlutterSingleContainerViewModel.setCookie(host: String, cookie: String) {
    useCase.setSessionCookie(host, cookie)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
        .subscribeBy(onError = {})
        .addTo(disposables)
}
