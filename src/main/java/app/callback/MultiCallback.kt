/*
 * Gathers many small callbacks into one class that implements mapper, consumer, action, predicate,
 * supplier, task-continuation, HTTP-log, failure-listener and component-factory interfaces. Inside
 * each interface method, the integer kind fixed at construction picks the behaviour. A caller
 * builds one instance with the kind it needs and hands it to whichever API takes that interface.
 * The same number means different things in different methods: kind 2 in accept logs an event,
 * while kind 2 in apply wraps a list. No state is shared between calls except the static registry
 * created in create.
 */
package app.callback

import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import analytics.PlaybackListener
import analytics.SessionIdManager
import app.common.ConfigHolder
import app.log.Logger
import base.ValueSupplier
import campaigns.CampaignsResponse
import campaigns.Impression
import campaigns.SeenCampaigns
import collections.MapUtils
import completables.CompletedSource
import components.Container
import components.InstanceFactory
import components.QualifiedType
import crash.AppLogger
import deferred.ValueProvider
import executors.MainThreadExecutor
import fiam.InAppLog
import functions.ValueAction
import functions.ValueConsumer
import functions.ValueMapper
import functions.ValuePredicate
import httplog.HttpLogInterceptor
import inject.InstanceSource
import installations.TokenResult
import listeners.ListenerRegistry
import maybes.EmptyMaybeValue
import media.LoadController
import messages.CampaignPayload
import messages.Message
import observables.IterableSource
import reactive.MaybeValue
import reporting.EventExtension
import source.LoadData
import source.LoadInfo
import useragent.AgentStringPublisher
import useragent.VersionEntry
import useragent.VersionRegistry

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService

/**
 * 기존 Callback들을 한 곳에 모아놓습니다
 * */
class MultiCallback(
    val kind: Int
): ValueMapper<Any?, Any?>, ValueConsumer<Any?>, ValueAction, ValuePredicate<Any?>, ValueSupplier<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, HttpLogInterceptor.LineLogger,
    OnFailureListener, InstanceSource, ValueProvider, ListenerRegistry.ListenerEvent<Any?>,
    InstanceFactory<Any?> {

    /**
     * The event, load info and load data arguments are dropped and only kind is kept, so instances
     * built this way behave exactly like those built from kind alone.
     */
    constructor(eventInfo: PlaybackListener.EventInfo?, loadInfo: LoadInfo?, loadData: LoadData?, kind: Int) : this(kind)

    override fun log(message: String) {
        // Kind 19 and every other kind write the same okhttp-prefixed line, so the branch does not
        // change the output.
        when(kind) {
            19 -> {
                Logger.logger.logFormatted("okhttp: %s", message)
            }
            else -> Logger.logger.logFormatted("okhttp: %s", message)
        }
    }

    /**
     * Kinds 0 and 1 log to Android's log under one tag, and the rest use InAppLog. Kinds 4, 5, 7,
     * 9 and every unlisted kind cast the argument to Throwable, so any other value, or null,
     * throws at the cast.
     */
    override fun accept(p0: Any?) {
        when(kind) {
            0 -> {
                Log.e("FIAM.Headless", "Impression store write failure")
            }
            1 -> {
                Log.e("FIAM.Headless", "Rate limiter client write failure")
            }
            2 -> {
                InAppLog.logDebug("Event Triggered: $p0")
            }
            3 -> {
                InAppLog.logDebug("Fetched from cache")
            }
            4 -> {
                InAppLog.logError("Cache read error: " + (p0 as Throwable).message)
            }
            5 -> {
                InAppLog.logError("Impressions store read fail: " + (p0 as Throwable).message)
            }
            6 -> {
                InAppLog.logInfo("App foreground rate limited ? : $p0")
            }
            7 -> {
                InAppLog.logError("Cache write error: " + (p0 as Throwable).message)
            }
            8 -> {
                // The logged count is the size of the response's message list, so an empty
                // response logs 0 messages.
                val apiResponse = p0 as CampaignsResponse

                InAppLog.logInfo(String.format(Locale.US, "Successfully fetched %d messages from backend", apiResponse.messageList().size))
            }
            9 -> {
                InAppLog.logError("Service fetch error: " + (p0 as Throwable).message)
            }
            else -> {
                InAppLog.logError("Impression store read fail: " + (p0 as Throwable).message)
            }
        }
    }

    /**
     * Kinds 22, 26, 27 and any unlisted kind return false, so callers of those kinds must accept a
     * Boolean as the Any? result.
     */
    override fun apply(t: Any?): Any? {
        when(kind) {
            1 -> {
                return (t as SeenCampaigns).entries()
            }
            2 -> {
                // A null list passes the nullable cast and is then rejected with the message
                // "source is null", so only a non-null list becomes an IterableSource.
                val list = t as List<*>?
                if (list == null) {
                    throw NullPointerException("source is null")
                }
                return IterableSource<Any?>(list)
            }
            3 -> {
                return (t as Impression).campaignId()
            }
            4 -> {
                val paramMessage = t as CampaignPayload
                val messagableRx: MaybeValue<*>
                // Only banner, image-only, modal and card messages are wrapped in a one-value
                // MaybeValue. Every other type becomes the empty instance, so a downstream chain
                // gets nothing for it.
                when (paramMessage.message().messageTypeCase()) {
                    Message.MessageTypeCase.BANNER,
                    Message.MessageTypeCase.IMAGE_ONLY,
                    Message.MessageTypeCase.MODAL,
                    Message.MessageTypeCase.CARD -> messagableRx = MaybeValue.of(paramMessage)
                    else -> {
                        InAppLog.logDebug("Filtering non-displayable message")
                        messagableRx = EmptyMaybeValue.INSTANCE
                    }
                }

                return messagableRx
            }
            8 -> {
                return CompletedSource.INSTANCE
            }
            11 -> {
                return t as ByteArray
            }
            14 -> {
                val body = t as EventExtension
                body.javaClass
                val messagePayload = com.google.firebase.messaging.q_2.a
                messagePayload.javaClass
                // The event is encoded into an in-memory stream. An IOException is caught and
                // ignored, so the caller gets whatever bytes were written before the failure,
                // possibly an empty array.
                val baos = ByteArrayOutputStream()

                try {
                    messagePayload.encode(body, baos)
                } catch (e: IOException) {
                }

                return baos.toByteArray()
            }
            15 -> {
                return (t as TokenResult).token()
            }
            22 -> {
                return false
            }
            24 -> {
                // Kinds 24 and 25 both log a timeout failure and record an exception with the
                // crash logger. They then return an empty map so the caller can go on without the
                // data. The recorded text differs between the two kinds, while the logged text is
                // the same.
                Logger.logger.logFailure("Can't get UQPay data within 5 seconds when login")
                AppLogger.getInstance().record(Exception("Can't get UQPay data within 5 seconds when openWebView"))
                return MapUtils.empty()
            }
            25 -> {
                Logger.logger.logFailure("Can't get UQPay data within 5 seconds when login")
                AppLogger.getInstance().record(Exception("Can't get UQPay data within 5 seconds when login"))
                return MapUtils.empty()
            }
            26 -> {
                return false
            }
            27 -> {
                return false
            }
            28 -> {
                // Returns the ConfigHolder object itself; the argument t is not used.
                return ConfigHolder
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Builds the component for one registrar according to kind. Kinds 1 to 3 each read a different
     * static member of ExecutorsRegistrar and cast its get result to ScheduledExecutorService,
     * which throws if the value is another type.
     */
    override fun create(container: Container): Any? {
        when(kind) {
            0 -> return AbtRegistrar.a(container)
            1 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            2 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            3 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            4 -> {
                ExecutorsRegistrar.a
                return MainThreadExecutor.INSTANCE
            }
            5 -> return TransportRegistrar.a(container)
            6 -> return FirebaseInstallationsRegistrar.a(container)
            7 -> return FirebaseMessagingRegistrar.a(container)
            8 -> return FirebasePerfRegistrar.a(container)
            9 -> {
                // Collects every VersionEntry registered in the container under the unqualified
                // type, as a set for the publisher.
                val deferredProxyPublisher = container.setOf(QualifiedType.unqualified(VersionEntry::class.java))
                // lazily created shared registry (double-checked locking)
                var registrar = VersionRegistry.instance
                if (registrar == null) {
                    synchronized(VersionRegistry::class.java) {
                        // The instance is read again while holding the lock, so two threads that
                        // both saw null before locking still create only one registry.
                        registrar = VersionRegistry.instance
                        if (registrar == null) {
                            registrar = VersionRegistry()
                            VersionRegistry.instance = registrar
                        }
                    }
                }
                // Every publisher made by kind 9 receives the same shared registry together with
                // its own entry set.
                return AgentStringPublisher(deferredProxyPublisher, registrar)
            }
            else -> return FirebaseSessionsRegistrar.a(container)
        }
    }

    override fun get(): Any {
        when(kind) {
            0 -> {
                return LoadController()
            }
            else -> {
                // Twelve random bytes from the session manager's generator become the id. Because
                // 12 is a multiple of 3, the Base64 text has 16 characters and no padding.
                val bytes = ByteArray(12)
                SessionIdManager.random.nextBytes(bytes)
                return Base64.encodeToString(bytes, 10)
            }
        }
    }

    /**
     * Each kind only casts the argument to PlaybackListener and reads its class, so the only
     * observable effect is an exception when the argument is not a PlaybackListener.
     */
    override fun invoke(p0: Any?) {
        when(kind) {
            0 -> {
                (p0 as PlaybackListener).javaClass
            }
            1 -> {
                (p0 as PlaybackListener).javaClass
            }
            else -> {
                (p0 as PlaybackListener).javaClass
            }
        }
    }

    /**
     * Kind 21 records the exception with the crash logger; every other kind logs it as a failure
     * with the appUpdateInfoTask text.
     */
    override fun onFailure(p0: Exception) {
        when(kind) {
            21 -> {
                AppLogger.getInstance().record(p0)
            }
            else -> {
                Logger.logger.logFailure("appUpdateInfoTask onFailure $p0")
            }
        }
    }

    /**
     * Kind 0 logs a rate limiter write success; any other kind logs a cache write.
     */
    override fun run() {
        when(kind) {
            0 -> {
                InAppLog.logDebug("Rate limiter client write success")
            }
            else -> {
                InAppLog.logDebug("Wrote to cache")
            }
        }
    }

    /**
     * Kind 6 and the fallback return the negation of a Boolean argument, so true gives false. Kind
     * 9 passes only when both the matcher's key and its detail value are non-empty, and TextUtils
     * counts null as empty.
     */
    override fun test(paramT: Any?): Boolean {
        when(kind) {
            6 -> {
                return !(paramT as Boolean)
            }
            9 -> {
                val eventMatcher = paramT as EventMatcher
                return !(TextUtils.isEmpty(eventMatcher.key()) || TextUtils.isEmpty(eventMatcher.detail().value()))
            }
            else -> {
                return !(paramT as Boolean)
            }
        }
    }

    /**
     * Both branches touch the same static member first. They then return 403 for kind 12 and -1
     * for every other kind, without reading the task's result.
     */
    override fun then(task: Task<Any?>): Any? {
        when(kind) {
            12 -> {
                com.google.firebase.messaging.h_2.c
                return 403
            }
            else -> {
                com.google.firebase.messaging.h_2.c
                return -1
            }
        }
    }

    /**
     * Every kind returns an already completed task with a null result, so chained steps always see
     * a success carrying null.
     */
    override fun then(p0: Any?): Task<Any?> {
        when(kind) {
            16 -> {
                return Tasks.forResult<Any?>(null)
            }
            17 -> {
                return Tasks.forResult<Any?>(null)
            }
            else -> {
                return Tasks.forResult<Any?>(null)
            }
        }
    }

}
