/*
 * Drives the in-store personal checkout screen: it picks where entering store mode leads, runs
 * checkout and maps its failures to StoreModeError values on errorRelay, and times a three-hour
 * session that ends in a Signal on sessionExpiredRelay. As a lifecycle observer it refreshes the
 * payment flag, restarts the timer and subscribes to payment status on each resume, and calls
 * compositeDisposable.d() on pause. terminateStoreMode nulls lastUpdateTime so the next window is
 * a full three hours. storeId is lateinit and must be assigned before terminateStoreMode runs.
 */
package com.dorritor.ja.catalogue.screen.personalcheckout

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import analytics.AppsFlyerManager
import analytics.FirebaseAnalyticsManager

import base.BaseViewModel

import com.quamenix.data.common.SpaException
import com.dorritor.ja.catalogue.screen.common.NetworkNotAvailableException

import core.FeatureFlagsConfiguration
import core.Signal

import membership.ActionCallback
import membership.MembershipUseCase

import model.ErrorInfo
import model.ErrorState
import model.ErrorTexts

import os.q_2

import payment.PaymentDataManager

import storemode.StoreModeProduct
import storemode.StoreModeUseCase

import storemodedata.StoreModeError
import storemodedata.StoreModeProductData

import java.util.concurrent.TimeUnit

import kotlin.math.max

class StoreModeViewModel(
    val storeModeUseCase: StoreModeUseCase,
    val membershipUseCase: MembershipUseCase,
    val appsFlyerManager: AppsFlyerManager,
    val featureFlagsConfiguration: FeatureFlagsConfiguration,
    val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    val paymentDataManager: PaymentDataManager,
    val observeOnScheduler: q_2,
    val subscribeOnScheduler: q_2
) : BaseViewModel(storeModeUseCase), LifecycleObserver {

    lateinit var storeId: String

    var isMember: Boolean = false

    /**
     * Start of the session window; null makes startExpiryTimer count the full three hours from the
     * moment it runs.
     */
    var lastUpdateTime: Long? = null

    var pendingAction: Runnable? = null

    enum class Destination {
        ONBOARDING, MEMBERSHIP
    }

    val products = mt.a_2.H<List<StoreModeProduct>>()

    val stateRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val productSelectedRelay = com.jakewharton.rxrelay3.PublishRelay<StoreModeProduct>()

    val productDeselectedRelay = com.jakewharton.rxrelay3.PublishRelay<StoreModeProduct>()

    val cartRefreshRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val checkoutRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val storeChangedRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val sessionExpiredRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val modeRelay = com.jakewharton.rxrelay3.PublishRelay<Destination>()

    val exitRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val errorRelay = com.jakewharton.rxrelay3.PublishRelay<StoreModeError>()

    val paymentFlowRelay = com.jakewharton.rxrelay3.PublishRelay<ErrorState>()

    val scanRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val receiptRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val logoutRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val resetRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    val isLoading = ObservableBoolean(true)

    val isPaymentEnabled = ObservableBoolean(true)

    val compositeDisposable: ps.a_2 = ps.a_2(0)

    /**
     * Null names, description and SKU id lists become empty strings and lists, so a record with
     * nameJp null yields nameJp ""; image, price and priceShopInfo pass through unchanged.
     */
    fun StoreModeProductData.toStoreModel() = StoreModeProduct(
        code = code,
        imageUrl = image,
        nameEn = nameEn ?: "",
        nameJp = nameJp ?: "",
        descriptionEn = descriptionEn ?: "",
        skuL1Ids = skuL1Ids ?: emptyList(),
        skuL2Ids = skuL2Ids ?: emptyList(),
        price = price,
        priceShopInfo = priceShopInfo
    )

    fun terminateStoreMode(isAutomated: Boolean) {
        lastUpdateTime = null
        storeModeUseCase.exitStoreMode()
        storeModeUseCase.saveProducts(products.J(), false)
        val triggeredBy =
            if (isAutomated) "by_app" else "by_customer"

        // A storeId that is not a plain number is logged as 0.
        firebaseAnalyticsManager.logEvent(
            "personal_check_out",
            "in-store_mode_terminated",
            triggeredBy,
            null,
            null,
            null,
            storeId.toLongOrNull() ?: 0L
        )
    }

    /**
     * Branches are tried in order and the first true one wins: isPaymentEnabled true sends the
     * user to ONBOARDING regardless of membership, and checkout runs only when isPaymentEnabled is
     * false, the user is a member and uqPayStatus is enabled; the checkout handle is added to
     * disposables.
     */
    fun navigateToStoreMode() {
        when {
            isPaymentEnabled.get() -> modeRelay.c(Destination.ONBOARDING)
            !isMember -> modeRelay.c(Destination.MEMBERSHIP)
            !paymentDataManager.uqPayStatus().isEnabled -> errorRelay.c(StoreModeError.UQ_PAY_STATUS)
            else -> disposables.b(
                storeModeUseCase.checkout().k(observeOnScheduler).p(subscribeOnScheduler).f(
                    ActionCallback(this, 3)
                ).g { error ->
                    when (error) {
                        is SpaException -> when (error.errorCode) {
                            // SpaException codes map as 200 to REQUIRE_LOGIN, 449 to
                            // PAYMENT_AMOUNT, 465 or 665 to PRODUCT_QUANTITY and anything else to
                            // DEFAULT; errorCode 665, for example, ends as PRODUCT_QUANTITY.
                            200 -> errorRelay.c(
                                StoreModeError.REQUIRE_LOGIN
                            )
                            449 -> errorRelay.c(
                                StoreModeError.PAYMENT_AMOUNT
                            )
                            465, 665 -> errorRelay.c(
                                StoreModeError.PRODUCT_QUANTITY
                            )
                            else -> errorRelay.c(
                                StoreModeError.DEFAULT
                            )
                        }
                        is NetworkNotAvailableException -> {
                            // Errors other than SpaException and NetworkNotAvailableException also
                            // fall back to DEFAULT.
                            errorRelay.c(StoreModeError.DEFAULT)
                        }
                        else -> errorRelay.c(StoreModeError.DEFAULT)
                    }
                }.l().m()
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun clearTimer() {
        compositeDisposable.d()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updateStatus() {
        // A registered payment method turns the flag off: isRegistered() true gives false.
        isPaymentEnabled.set(!paymentDataManager.isRegistered())
        startExpiryTimer()
        observePaymentStatus()
    }

    /**
     * Delays sessionExpiredRelay's Signal by what remains of the three-hour window. Example:
     * lastUpdateTime one hour ago gives 10800000 - 3600000 = 7200000 ms; four hours ago gives a
     * negative diff, which max clamps to 0.
     */
    fun startExpiryTimer() {
        // Fires three hours (10800000 ms) after the last update, or after three hours from now if there was none.
        val diff =
            10800000L - (System.currentTimeMillis() - (lastUpdateTime ?: System.currentTimeMillis()))
        val disposable = gt.a_2.i(
            os.l_2.D(
                max(diff, 0L),
                TimeUnit.MILLISECONDS
            ).t(observeOnScheduler)
                .A(subscribeOnScheduler)
        ) {
            sessionExpiredRelay.c(Signal)
        }
        // Kept in compositeDisposable, not disposables, so the d() call in clearTimer at pause
        // reaches this handle.
        compositeDisposable.b(disposable)
    }

    /**
     * Only the uqpay package's NetworkNotAvailableException is handled; any other error type
     * matches no branch and produces nothing here.
     */
    fun observePaymentStatus() {
        disposables.b(
            gt.a_2.g(paymentDataManager.fetchStatus(), { error ->
                when (error) {
                    is com.quamenix.uqpay.exceptions.NetworkNotAvailableException -> {
                        // Used only to look up message and title texts; ErrorInfo.exception keeps
                        // the original uqpay error.
                        val exception = NetworkNotAvailableException(null)
                        // The retry completion is StoreModeRetryAction bound to this view model,
                        // and the ErrorState from mapError goes to paymentFlowRelay.
                        mapError(
                            ErrorInfo(
                                exception = error,
                                message = ErrorTexts.message(exception),
                                title = ErrorTexts.title(exception),
                                completion = StoreModeRetryAction(this),
                                pattern = ErrorInfo.Pattern.RETRY
                            )
                        ).let { state -> paymentFlowRelay.c(state) }
                    }
                }
            })
        )
    }
}
