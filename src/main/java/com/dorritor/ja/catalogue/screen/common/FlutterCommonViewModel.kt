/*
 * Connects a Flutter screen to native use cases: it relays cart badge counts and membership state
 * into observable fields, replies to Flutter through the supplied result object, sets a cookie for
 * a URL, builds store parameters, and queues method calls to the Flutter engine. Subscriptions
 * made here are handed to compositeDisposable from the base class. Engine calls run from
 * pendingCalls, and only a call added to an empty queue is started directly. The remote config
 * comes from useCase.getRemoteConfig() and is replaced when the fetch started in c delivers a
 * model.
 */
package com.dorritor.ja.catalogue.screen.common

import account.MembershipStatus

import analytics.AnalyticsManager

import androidx.lifecycle.d_2
import androidx.lifecycle.m_2

import at.g

import bridge.FlutterCommonUseCase
import bridge.FlutterResultCallback
import bridge.MembershipMapper

import cart.CartBadgeUseCase

import channel.FlutterMethod

import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel

import engine.EngineBindings
import engine.MethodCallQueue
import engine.MethodCallTask

import membership.MembershipUseCase

import os.l_2
import os.q_2

import storeselection.StoreSelectionUseCase

import util.LazyTask
import util.Signal

import viewmodel.BaseViewModel

import zs.j0_2

class FlutterCommonViewModel(
    val useCase: FlutterCommonUseCase,
    val membershipUseCase: MembershipUseCase,
    val cartBadgeUseCase: CartBadgeUseCase,
    val analyticsManager: AnalyticsManager,
    val storeSelectionUseCase: StoreSelectionUseCase,
    val observeOnScheduler: q_2,
    val subscribeOnScheduler: q_2
) : BaseViewModel(useCase), d_2 {

    val pendingCalls = MethodCallQueue()
    val memberFlag = mt.b_2<Boolean>()
    val cartBadgeCount = mt.b_2<Int>()
    /**
     * Read synchronously at construction, so it is never unset; a failed fetch in c leaves this
     * value in place.
     */
    var remoteConfigModel: FlutterRemoteConfigBusinessModel = useCase.getRemoteConfig()
    val urlResult = mt.b_2<Signal>()

    /**
     * Only r touches these three containers; the subscriptions made in this class go to
     * compositeDisposable.
     */
    val mainDisposables = ps.a_2(0)
    val sideDisposables = ps.a_2(0)
    val extraDisposables = ps.a_2(0)

    override fun r() {
        // Queued calls that have not started are dropped before the containers and the base class
        // are cleaned up.
        pendingCalls.queue.clear()

        mainDisposables.d()
        sideDisposables.d()
        extraDisposables.d()

        super.r()
    }

    /**
     * Each call adds another subscription that copies every count into cartBadgeCount. The
     * subscription exists before refreshBadgeCount is asked, so a count published on
     * observeBadgeCount after the refresh is already observed.
     */
    fun refreshCartBadge(shouldRefresh: Boolean) {
        val disposable = cartBadgeUseCase
            .observeBadgeCount()
            .t(observeOnScheduler)
            .A(subscribeOnScheduler)
            .x({ cartBadgeCount.c(it) }, ss.a_2.e, ss.a_2.c)
        compositeDisposable.b(disposable)
        cartBadgeUseCase.refreshBadgeCount(shouldRefresh)
    }

    fun observeMembership() {
        val source = membershipUseCase
            .observeMembershipStatus()
            .t(observeOnScheduler)
            .A(subscribeOnScheduler)
        // j0_2 combines the status stream with a MembershipMapper built from this view model, and
        // the isMember of each resulting status feeds memberFlag.
        val mapped: l_2<MembershipStatus> = j0_2(source, ss.a_2.m_2(MembershipMapper(this, 0)))
        val disposable = mapped.x({ memberFlag.c(it.isMember) }, ss.a_2.e, ss.a_2.c)
        compositeDisposable.b(disposable)
    }

    /**
     * A void action has no value, so success(null) is sent. FlutterResultCallback gets 1 here and
     * 0 in runFlutterBooleanAction, which forwards the Boolean instead.
     */
    fun runFlutterVoidAction(flutterResult: xq.i_2.d_2) {
        val disposable = gt.a_2.h(
            useCase.runVoidAction().i(FlutterResultCallback(flutterResult, 1)),
            null,
            { _: Signal -> flutterResult.success(null) },
            1
        )
        compositeDisposable.b(disposable)
    }

    fun runFlutterBooleanAction(flutterResult: xq.i_2.d_2) {
        val disposable = gt.a_2.h(
            useCase.runBooleanAction().i(FlutterResultCallback(flutterResult, 0)),
            null,
            { result: Boolean -> flutterResult.success(result) },
            1
        )
        compositeDisposable.b(disposable)
    }

    /**
     * No URL is opened here: the cookie for url is set to value, and once that finishes Signal is
     * put into urlResult.
     */
    fun openUrl(url: String, value: String) {
        val disposable = gt.a_2.g(
            useCase.setCookie(url, value).k(observeOnScheduler),
            null,
            { urlResult.c(Signal) },
            1
        )
        compositeDisposable.b(disposable)
    }

    fun enqueueMethodCall(engineBindings: EngineBindings, method: FlutterMethod, args: Any?) {
        val queue = pendingCalls.queue
        queue.addLast(LazyTask(MethodCallTask(engineBindings, method, args, pendingCalls)))
        // Only start running when no other call is already pending
        if (queue.size == 1) {
            // Reading the lazy value starts the head task. With an empty queue, the first call
            // makes size 1 and starts. A second call while it is pending makes size 2 and only
            // waits. MethodCallTask also receives pendingCalls.
            queue.first().lazyResult.value
        }
    }

    fun getStoreInfoParams(): Map<String, Any> {
        val nameSet = storeSelectionUseCase.getSelectedStore()
        // A missing storeName becomes an empty string, but a missing type becomes the text "null",
        // because toString on a null Kotlin value returns that word.
        return mapOf(
            Pair("g1ImsStoreId6", nameSet.storeId),
            Pair("storeName", nameSet.storeName ?: ""),
            Pair("type", nameSet.type?.rawValue.toString()),
            Pair("updateTime", nameSet.updateTime.toString())
        )
    }

    override fun f(owner: m_2) {
    }

    override fun b(owner: m_2) {
    }

    override fun l(owner: m_2) {
    }

    override fun c(owner: m_2) {
        // The Throwable handler is empty, so a failed fetch is ignored and remoteConfigModel stays
        // unchanged.
        val disposable = gt.a_2.h(
            g(useCase.fetchRemoteConfig(), { remoteConfigModel = it }),
            { _: Throwable -> },
            null,
            2
        )
        compositeDisposable.b(disposable)
    }

    override fun k(owner: m_2) {
    }

    override fun n(owner: m_2) {
    }
}
