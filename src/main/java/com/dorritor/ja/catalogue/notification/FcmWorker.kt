/*
 * Runs a queued Firebase job: a data message becomes a notification or a server lookup, and a
 * registration token is saved to the backend. createWork chooses the branch by which input key is
 * present. showPushNotification builds a custom notification and, when given an image URL, loads
 * it with Glide before showNotification posts it. WorkerFactory builds each worker with its
 * dependencies, and onStopped disposes the data source that worker was given.
 */
package com.dorritor.ja.catalogue.notification

import account.StartupHelper
import analytics.AnalyticsTracker
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.widget.RemoteViews
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import fcm.FailureResultLambda
import fcm.FcmDataSource
import fcm.FcmWorkerCreator
import fcm.MessageTransitionLambda
import fcm.TokenLogLambda
import fcm.TokenLogLambdaSecond
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.log.Logger
import model.MessageData
import model.OcrPayload
import app.account4.AccountPreferences
import app.account4.SettingsStore
import push.PushClient
import javax.inject.Inject
import javax.inject.Provider

class FcmWorker
    constructor(
        private val appContext: Context,
        private val params: WorkerParameters,
        private val notificationUseCase: FcmDataSource,
        private val appsFlyerManager: AnalyticsTracker,
        private val accountPreferences: AccountPreferences,
        private val commonPreferences: SettingsStore,
    ) : RxWorker(appContext, params) {
        private val disposables = CompositeDisposable()

        override fun onStopped() {
            super.onStopped()
            disposables.clear()
            // Disposes the FcmDataSource this worker received from WorkerFactory when WorkManager
            // stops the job.
            notificationUseCase.dispose()
        }

        override fun createWork(): Single<Result> {
            // FcmService writes only one of these keys per job. The message key is checked first,
            // and a job with neither key fails.
            val extrasData = params.inputData.getString("message data")
            val token = params.inputData.getString("registration token")

            return PushClient.getInstance(appContext).run {
                if (extrasData != null) {
                    Logger.logger.logDebug("FcmWorker :: handleMessage")
                    // A payload that Gson cannot parse throws here, before any Single is built, so
                    // the exception escapes createWork.
                    val messageData = Gson().fromJson(extrasData, MessageData::class.java)

                    // Push tracking runs for every data message, whatever its type.
                    appsFlyerManager.trackPush()

                    // early return for payment completion
                    if (messageData.messageType() == "PAYMENT_COMPLETION") {
                        // A null body becomes an empty string, so the notification text is never
                        // null.
                        val message = messageData.body() ?: ""
                        // Title and body go into the query string percent-encoded, and a null value
                        // appears as the text "null".
                        val deepLinkUri = "https://www.store.example/jp/member?payComplete=true&title=${Uri.encode(messageData.title())}&body=${Uri.encode(messageData.body())}"
                        // Passes no messageId or image and an empty delivery id, with
                        // openOrderScreen false, so tapping opens the payment deep link built
                        // above.
                        showPushNotification(
                            message,
                            deepLinkUri,
                            null,
                            messageData.title(),
                            "",
                            null,
                            messageData.deliveryIdType(),
                            false,
                            null,
                            null,
                        )
                        // Payment completion is reported with the body text, and the job succeeds
                        // without waiting on anything.
                        notificationUseCase.notifyPayCompletion(messageData.body() ?: "")
                        return@run Single.just(Result.success())
                    } else {
                        var showOrderPush = false
                        var orderNo = ""
                        var storeName = ""
                        // showOrderPush turns true only when ocrPayload parses, its details type
                        // is OCR_CNC_RECEIVABLE, and both name and code are non-empty. For
                        // example, name "A12" with code "" gives false, although orderNo still
                        // keeps "A12". A parse failure is recorded to Crashlytics and also leaves
                        // false.
                        messageData.ocrPayload()?.let {
                            showOrderPush =
                                try {
                                    Gson().fromJson(it, OcrPayload::class.java)
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    null
                                }?.run {
                                    if (details()?.type() == "OCR_CNC_RECEIVABLE") {
                                        orderNo = details().name() ?: ""
                                        storeName = details().secondName() ?: ""
                                        val code = details().code() ?: ""
                                        (orderNo.length > 0 && code.length > 0)
                                    } else {
                                        false
                                    }
                                } ?: false
                        }

                        // fetchResult is called only when both body and messageId are present.
                        // MessageTransitionLambda receives the message and the order values and
                        // maps the result into a worker Result. singleOrError turns the mapped
                        // stream into the worker's Single and fails if the stream does not emit
                        // exactly one item.
                        return@run if (messageData.body() != null && messageData.messageId() != null) {
                            val singleReceipt =
                                notificationUseCase.fetchResult(
                                    messageData.messageId(),
                                    messageData.transition() ?: "",
                                )
                            singleReceipt.map(
                                MessageTransitionLambda(
                                    this@FcmWorker,
                                    messageData,
                                    showOrderPush,
                                    orderNo,
                                    storeName,
                                ),
                            ).doOnError(FailureResultLambda)
                                .singleOrError()
                        } else {
                            // Without a body or a messageId, this branch posts no notification;
                            // the job succeeds only when the order check above passed.
                            if (showOrderPush == true) {
                                Single.just(Result.success())
                            } else {
                                Single.just(Result.failure())
                            }
                        }
                    }
                } else if (token != null) {
                    // When getHost() already equals this token and isAdsEnabled() is true, the job
                    // succeeds without calling saveToken.
                    if ((commonPreferences.getHost() == token) && commonPreferences.isAdsEnabled()) {
                        return@run Single.just(Result.success())
                    }

                    val language = commonPreferences.getLocale()

                    // A non-empty locale only saves the token. An empty locale also calls
                    // createFetcher(token, true) unless the device counts as activated. In both
                    // paths any error is replaced by completion, so a token job that runs always
                    // ends in success. The log lambdas fire when WorkManager subscribes.
                    return@run if (language.isNotEmpty()) {
                        notificationUseCase.saveToken(token)
                            .onErrorResumeWith { Completable.complete().subscribe(it) }
                            .doOnSubscribe(TokenLogLambdaSecond(token))
                            .toSingle { Result.success() }
                    } else {
                        notificationUseCase.saveToken(token).andThen(
                            if (StartupHelper.isDeviceActivated(accountPreferences)) {
                                Completable.complete()
                            } else {
                                notificationUseCase.createFetcher(token, true)
                            },
                        ).onErrorResumeWith { Completable.complete().subscribe(it) }
                            .doOnSubscribe(TokenLogLambda(token))
                            .toSingle { Result.success() }
                    }
                } else {
                    // Reached only when the input data holds neither key.
                    return@run Single.just(Result.failure())
                }
            }
        }

        // Creates the channel on every call, right before notify. A notification posted to a
        // channel id that was never registered is not shown on Android 8 and later.
        @VisibleForTesting
        fun showNotification(notification: Notification, notificationId: Int) {
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel =
                NotificationChannel(
                    applicationContext.getString(R.string.default_notification_channel_id),
                    applicationContext.getString(R.string.text_app_notification_default_channel),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            // Register the channel with the system
            notificationManager.createNotificationChannel(channel)
            // The id, the current time truncated to Int, is new for each notification, so it does not
            // replace an earlier one.
            notificationManager.notify(notificationId, notification)
        }

        // The tap intent comes from the app's launch intent, and the notification uses custom
        // collapsed and expanded layouts. It is posted at once, or only after Glide finishes when
        // an image URL is given.
        @VisibleForTesting
        fun showPushNotification(
            message: String,
            url: String?,
            messageId: String?,
            title: String?,
            messageDeliveryId: String,
            image: String?,
            deliveryIdType: String?,
            openOrderScreen: Boolean,
            orderNo: String?,
            storeName: String?,
        ) {
            // getLaunchIntentForPackage returns null when the package has no launcher activity;
            // none of the extras or flags below are then applied.
            var notificationIntent =
                applicationContext.packageManager.getLaunchIntentForPackage("com.norvovel")
            if (notificationIntent != null) {
                // A non-empty url becomes the intent data. The "sp_key" extra holds an immutable
                // PendingIntent that wraps an empty Intent with request code 0.
                if (url.isNotNullOrEmpty) {
                    notificationIntent.data = url?.toUri()
                    notificationIntent.putExtra("messageId", messageId)
                    notificationIntent.putExtra("messageDeliveryId", messageDeliveryId)
                    notificationIntent.putExtra("delivery_id_type", deliveryIdType)

                    val senderPendingIntent =
                        PendingIntent.getActivity(applicationContext, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
                    notificationIntent.putExtra("sp_key", senderPendingIntent)
                }
                // For Specific Behavior. Update Intent to proceed open order detail behavior.
                if (openOrderScreen) {
                    // The order action and extras are added whether or not a url was set, so an
                    // order notification can carry both.
                    notificationIntent.action = "open order action"
                    notificationIntent.putExtra("store name", storeName)
                    notificationIntent.putExtra("order no", orderNo)
                }

                // CLEAR_TASK clears the app's existing task when the tap starts the activity.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            // Each notification's tap action has its own request code, the notification's id (the
            // current time), so it keeps its own extras; with ONE_SHOT it can be used once.
            val notificationId = System.currentTimeMillis().toInt()
            val pendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    notificationId,
                    notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
                )

            // This channel id must be the same string showNotification registers, or the
            // notification goes to an unregistered channel.
            val channelId = applicationContext.getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Get the layouts to use in the custom notification
            val notificationLayoutCollapsed =
                RemoteViews(applicationContext.packageName, R.layout.push_collapsed)
            // A null title falls back to the default title resource, the same in both layouts.
            notificationLayoutCollapsed.setTextViewText(
                R.id.push_collapsed_title,
                title ?: applicationContext.getString(R.string.text_app_notification_title),
            )
            notificationLayoutCollapsed.setTextViewText(R.id.push_collapsed_message, message)

            val notificationLayoutExpanded =
                RemoteViews(applicationContext.packageName, R.layout.push_expanded)
            notificationLayoutExpanded.setTextViewText(
                R.id.push_expanded_title,
                title ?: applicationContext.getString(R.string.text_app_notification_title),
            )
            notificationLayoutExpanded.setTextViewText(R.id.push_expanded_message, message)

            val notificationBuilder =
                NotificationCompat.Builder(applicationContext, channelId).apply {
                    setSmallIcon(R.drawable.ic_notification)
                    setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    setCustomContentView(notificationLayoutCollapsed)
                    setCustomBigContentView(notificationLayoutExpanded)
                    // The notification is removed once the user taps it.
                    setAutoCancel(true)
                    setSound(defaultSoundUri)
                    setContentIntent(pendingIntent)
                }

            // When an image URL is given, both Glide callbacks build and post the notification; a
            // failed load still posts it, just without the picture.
            if (image.isNotNullOrEmpty) {
                val target =
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            // The bitmap goes into both layouts before build, because the builder
                            // already holds these RemoteViews objects and reads them only when
                            // built.
                            notificationLayoutCollapsed.setImageViewBitmap(
                                R.id.push_collapsed_image,
                                resource,
                            )
                            notificationLayoutExpanded.setImageViewBitmap(
                                R.id.push_expanded_image,
                                resource,
                            )
                            val notification = notificationBuilder.build()
                            showNotification(notification, notificationId)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Nothing to do here
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Logger.logger.logDebug("FcmWorker :: Load image failed")
                            val notification = notificationBuilder.build()
                            showNotification(notification, notificationId)
                        }
                    }
                // Glide loads the image asynchronously, so this method, and createWork's Single,
                // can finish before the notification appears.
                Glide.with(applicationContext)
                    .asBitmap()
                    .load(image)
                    .into(target)
            } else {
                val notification = notificationBuilder.build()
                showNotification(notification, notificationId)
            }
        }

        // Gets a FcmDataSource from the Provider on each createWorker call instead of once when
        // the factory is built. The other three dependencies are shared by every worker the
        // factory creates.
        class WorkerFactory
            @Inject
            constructor(
                private val notificationUseCase: Provider<FcmDataSource>,
                private val appsFlyerManager: AnalyticsTracker,
                private val accountPreferences: AccountPreferences,
                private val commonPreferences: SettingsStore,
            ) : FcmWorkerCreator {
                override fun createWorker(
                    appContext: Context,
                    params: WorkerParameters,
                ): FcmWorker =
                    FcmWorker(
                        appContext,
                        params,
                        notificationUseCase.get(),
                        appsFlyerManager,
                        accountPreferences,
                        commonPreferences,
                    )
            }
    }
