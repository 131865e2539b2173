/*
 * Runs one of many small deferred jobs, picked by the integer kind given at construction. Each
 * branch casts target and argument to the types it needs, and a mismatch throws
 * ClassCastException. The jobs cover activating an A/B experiment, completing a Task with a call's
 * result or exception, lazy performance preferences, metric dispatch, building a barcode scan
 * result Intent, parsing a vendor disclosure response, promoting a scheduled task, starting a
 * cross-fade and showing a tooltip. Any kind without its own branch, such as 3 or 13, falls into
 * the tooltip branch.
 */
package app.callback

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.Log
import android.view.View
import com.google.firebase.abt.AbtException
import com.journeyapps.barcodescanner.b_2
import com.skydoves.balloon.Balloon
import java.util.Date
import java.util.HashSet
import org.json.JSONObject
import app.util.AppUtils
import app.common.CrossFadeTransition
import app.deeplink.BottomSheetHost
import app.tvbanner.VendorDisclosureTask
import viewmodel.TooltipHolder
import barcode.BarcodeMetadataKey
import campaigns.ExperimentPayload
import diagnostics.TraceEventData
import dispatch.MetricDispatcher
import dispatch.PendingMetric
import experiments.ExperimentInfo
import fiam.FiamTaskHelper
import fiam.FiamTaskHolder
import logging.ErrorLogger
import metrics.AppVisibility
import metrics.MetricRecord
import network.ApiResponse
import perfconfig.PerfPrefsHolder
import scanner.ScanResultHolder
import scheduling.ScheduledTask
import scheduling.TaskHandle
import scheduling.TaskQueue
import scheduling.TaskSource
import tooltip.AnchoredShowTask
import tooltip.BalloonPlacement

/**
 * The kind value picks the branch that run executes; target is the object acted on and argument is
 * its input, and either may be null only where a branch allows it.
 */
class TaskRunner(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as ProductRelationInfos
                argument as ExperimentPayload
                try {
                    TraceEventData.logDebug("Updating active experiment: $argument")
                    // The experiment is built from the payload's fields, with the start time in
                    // milliseconds turned into a Date, so it can be checked as a map before it is
                    // registered.
                    val abtExperiment = ExperimentInfo(
                        argument.getExperimentId(), argument.getVariantId(), argument.getTriggerEvent(),
                        Date(argument.getStartTimeMillis()), argument.getTriggerTimeoutMillis(), argument.getTimeToLiveMillis()
                    )
                    val abt = target.experimentRegistry
                    // An AbtException thrown here or during registration is caught below and only
                    // logged; exceptions of any other type escape run.
                    abt.checkAvailable()
                    // The full map, trigger event included, is validated first; the trigger event
                    // is then removed from a fresh map, so the experiment registered has none.
                    ExperimentInfo.validate(abtExperiment.toMap())
                    val bundle = abtExperiment.toMap()
                    bundle.remove("triggerEvent")
                    abt.addExperiments(arrayListOf(ExperimentInfo.fromMap(bundle)))
                } catch (e: AbtException) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
                }
            }
            1 -> {
                target as FiamTaskHolder
                throw NullPointerException()
            }
            2 -> {
                target as FiamTaskHelper
                throw NullPointerException()
            }
            4 -> {
                target as com.google.firebase.messaging.FirebaseMessaging
                argument as com.google.android.gms.tasks.TaskCompletionSource<Any>
                com.google.firebase.messaging.FirebaseMessaging.m
                try {
                    // The result or the exception is always passed to the completion source, so a
                    // Task waiting on it completes in both cases.
                    argument.setResult(target.a())
                } catch (e: Exception) {
                    argument.setException(e)
                }
            }
            5 -> {
                target as com.google.firebase.messaging.m_2
                argument as com.google.android.gms.tasks.TaskCompletionSource<Any>
                try {
                    argument.setResult(target.a())
                } catch (e: Exception) {
                    argument.setException(e)
                }
            }
            6 -> {
                target as PerfPrefsHolder
                argument as Context?
                if (target.preferences == null && argument != null) {
                    target.preferences = argument.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            7 -> {
                target as com.google.firebase.perf.metrics.AppStartTrace
                argument as MetricRecord.Builder
                com.google.firebase.perf.metrics.AppStartTrace.B
                // If q() does not return a MetricRecord, the cast throws before anything is
                // recorded.
                target.b.d(argument.q() as MetricRecord, AppVisibility.FOREGROUND_BACKGROUND)
            }
            8 -> {
                target as MetricDispatcher
                argument as PendingMetric
                MetricDispatcher.logger
                // The pending metric's record and state are forwarded unchanged to the dispatcher.
                target.dispatch(argument.metric, argument.state)
            }
            9 -> {
                target as b_2.a
                argument as ScanResultHolder
                val manager = target.`this$0`
                val activity = manager.a
                var file: String? = null
                // The camera frame is re-encoded and saved only in this branch; otherwise file
                // stays null and no image path extra is added.
                if (manager.d) {
                    val scanResult = argument.frame
                    val source = scanResult.image
                    val yuv = android.graphics.YuvImage(source.data, scanResult.imageFormat, source.width, source.height, null)
                    val out = java.io.ByteArrayOutputStream()
                    // The YUV frame is compressed to an in-memory JPEG at quality 90 only so
                    // BitmapFactory can decode it.
                    yuv.compressToJpeg(android.graphics.Rect(0, 0, source.width, source.height), 90, out)
                    val jpegData = out.toByteArray()
                    val bitmap = android.graphics.BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size, android.graphics.BitmapFactory.Options().apply {
                        // A sample size of 2 halves each dimension, so a 1920x1080 frame decodes
                        // to a 960x540 bitmap.
                        inSampleSize = 2
                    })
                    val rotation = scanResult.rotation
                    // A nonzero rotation yields a rotated copy; at 90 degrees the 960x540 bitmap
                    // becomes 540x960.
                    val rotatedBitmap = if (rotation != 0) {
                        val matrix = android.graphics.Matrix().apply {
                            postRotate(rotation.toFloat())
                        }
                        android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    } else {
                        bitmap
                    }
                    file = try {
                        // The JPEG goes to a uniquely named temp file in the activity's cache
                        // directory, and its absolute path becomes the result.
                        val tempFile = java.io.File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fos = java.io.FileOutputStream(tempFile)
                        rotatedBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        tempFile.absolutePath
                    } catch (e: java.io.IOException) {
                        Log.w("b", "Unable to create temporary file and store bitmap! $e")
                        null
                    }
                }
                val intent = android.content.Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", argument.result.text)
                val resultMetadata = argument.result.format
                intent.putExtra("SCAN_RESULT_FORMAT", resultMetadata.toString())
                val rawBytes = argument.result.rawBytes
                // The raw bytes extra is added only when bytes exist and are not empty.
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = argument.result.metadata
                if (metadata != null) {
                    if (metadata.containsKey(BarcodeMetadataKey.UPC_EAN_EXTENSION)) {
                        // The !! relies on containsKey; a key stored with a null value would still
                        // throw here.
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[BarcodeMetadataKey.UPC_EAN_EXTENSION]!!.toString())
                    }
                    // A non-Number stored under this key makes the cast throw instead of skipping
                    // the extra.
                    val orientation = metadata[BarcodeMetadataKey.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[BarcodeMetadataKey.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    // Each segment gets its own numbered extra starting at 0, for example
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1 for two
                    // segments; every element must be a ByteArray.
                    val segments = metadata[BarcodeMetadataKey.BYTE_SEGMENTS] as Iterable<*>?
                    if (segments != null) {
                        var counter = 0
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$counter", segment as ByteArray)
                            counter++
                        }
                    }
                }
                if (file != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", file)
                }
                // The result is set before manager.a() is called, so the Intent is in place by the
                // time that call runs.
                activity.setResult(-1, intent)
                manager.a()
            }
            10 -> {
                target as VendorDisclosureTask
                argument as ApiResponse
                try {
                    val body = argument.body
                    // A null body changes nothing; a body that is not valid JSON throws and is
                    // logged below, leaving the status as it was.
                    if (body != null) {
                        val jsonResponse = JSONObject(body as String)
                        target.manager.disclosureState.vendorJson = target.manager.buildVendorDisclosure(AppUtils.current(), jsonResponse)
                        // The status becomes 1 only after the disclosure has been built and
                        // stored, so a failure in building leaves the old state in place.
                        target.manager.disclosureStatus = 1
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, StringBuilder("Error while fetching IAB Vendor Disclosure details:  "), Log.ERROR, "TV Vendor")
                }
            }
            11 -> {
                target as ScheduledTask
                argument as TaskHandle
                // The action runs before the handle is stored and onReady is called, so onReady
                // always sees the handle already set.
                argument.action.run()
                target.handle = argument
                target.onReady.run()
            }
            12 -> {
                target as TaskQueue
                argument as ScheduledTask
                // Everything is done while holding the queue's lock, so the move from pending to
                // active and the deliveries are not interleaved with other code that locks the
                // queue.
                synchronized(target) {
                    // The snapshot is taken before the new task is added, so the loop below
                    // delivers only the tasks that were already active.
                    val previousTasks = HashSet(target.activeTasks)
                    target.pendingTasks.remove(argument)
                    target.activeTasks.add(argument)
                    val source = argument.handle?.source
                    // This cast throws if the handle's source is not a TaskSource.Listener; a
                    // missing handle or source counts as not retained.
                    val wakeLockAcquired = source != null && (source as TaskSource.Listener).`val$a`.isRetained()
                    // The key mapping is removed only when the source is not retained and the
                    // handle has a non-null key.
                    if (!wakeLockAcquired && argument.handle?.key() != null) {
                        target.tasksByKey.remove(argument.handle?.key())
                    }
                    // The promoted task is delivered first, then each task that was active before
                    // it.
                    target.deliver(argument)
                    val iterator = previousTasks.iterator()
                    while (iterator.hasNext()) {
                        target.deliver(iterator.next())
                    }
                }
            }
            14 -> {
                target as TransitionDrawable
                argument as CrossFadeTransition
                // The drawable cross-fades from its first layer to its second over 400
                // milliseconds.
                target.startTransition(400)
            }
            15 -> {
                target as BottomSheetHost.SheetCallback
                argument as BottomSheetHost
                BottomSheetHost.Companion
                // The sheet content's parent must be a View, or the cast throws before target.b is
                // called.
                target.b(argument.requireBinding().sheetContent.parent as View, 0f)
            }
            else -> {
                target as TooltipHolder
                argument as View
                when (target.placement) {
                    BalloonPlacement.BOTTOM -> Balloon.u(target.balloon, argument, 0, 6)
                    BalloonPlacement.END -> {
                        val balloon = target.balloon
                        val views = arrayOf(argument)
                        // The show is posted to the anchor view's message queue rather than run at
                        // once, and only when balloon.l returns true for the anchor.
                        if (balloon.l(argument)) {
                            argument.post(AnchoredShowTask(balloon, argument, views, balloon, argument, 0, 0))
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
