package app.paymentui

import android.content.res.Resources
import java.util.concurrent.TimeUnit

/**
 * Screen signals (taps on links and buttons) pass at most once per short animation time of the
 * platform ([android.R.integer.config_shortAnimTime]), on the main thread, so a double tap opens
 * one screen.
 */
private fun Resources.signalWindowMillis(): Long = getInteger(android.R.integer.config_shortAnimTime).toLong()

fun <T : Any> io.reactivex.Observable<T>.withResources(resources: Resources): io.reactivex.Observable<T> =
    throttleFirst(
        resources.signalWindowMillis(),
        TimeUnit.MILLISECONDS,
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    )

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toObservable(resources: Resources): io.reactivex.rxjava3.core.Observable<T> =
    throttleFirst(
        resources.signalWindowMillis(),
        TimeUnit.MILLISECONDS,
        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
    )
