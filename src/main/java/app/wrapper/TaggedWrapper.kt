/*
 * Wraps one untyped delegate behind many unrelated interfaces, and each method casts the delegate
 * to the type it needs, so the constructor's delegate type must match the methods a caller uses; a
 * mismatch ends in a ClassCastException. The loading methods treat the delegate as an array of
 * child loaders and combine them, using Long.MIN_VALUE to mean a child has finished. Other methods
 * each use a different delegate: Reed-Solomon error correction over a Galois field, reading and
 * parsing a cached settings file, event and log forwarding, supertype mapping, a counter and UPC-A
 * barcode encoding. The kind value picks branches only in toString, accept and createDelegate.
 */
package app.wrapper

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray

import barcode.BarcodeEncoder
import barcode.BarcodeType

import builtins.BuiltInsMapper

import com.google.android.gms.common.internal.u_2
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.internal.wallet.zzab
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.zxing.common.reedsolomon.ReedSolomonException

import common.StreamUtils
import common.TimeSource

import defaults.DefaultHolder

import descriptors.ClassDeclaration

import events.EventSource

import graph.Neighbors

import index.SegmentIndex

import io.flutter.embedding.engine.FlutterJNI

import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.AbstractMap
import java.util.concurrent.atomic.AtomicLong

import javaclass.JavaClassDeclaration

import matrix.BarcodeMatrix

import measurement.EventLogger
import measurement.EventRecorder
import measurement.LogForwarder
import measurement.MeasurementRuntime

import org.json.JSONException
import org.json.JSONObject

import persistence.FileStorage

import reedsolomon.GaloisField
import reedsolomon.GaloisPoly

import settings.FallbackSettingsJsonTransform
import settings.Settings
import settings.SettingsJsonTransform
import settings.VersionThreeSettingsJsonTransform

import source.SampleQueue

import telemetry.TelemetryApi
import telemetry.TelemetryClient
import telemetry.TelemetryService

import types.TypeRef

import wallet.PaymentRequest
import wallet.ReadinessRequest

import wrapped.WrappedTarget

import writer.Ean13Encoder

/**
 * Shared implementation of several callback interfaces: [kind] selects the behaviour
 * and [delegate] holds the wrapped value it works on.
 */
class TaggedWrapper(
    @JvmField var delegate: Any?,
    @JvmField val kind: Int,
) : CardListViewModel,
    SegmentIndex,
    com.google.android.gms.common.api.internal.p_2,
    zzr,
    EventLogger,
    BarcodeEncoder,
    Neighbors,
    EventSource.Listener {

    /**
     * Stores the target itself as the delegate, so the caller's kind decides how it is used.
     */
    constructor(target: WrappedTarget, kind: Int) : this(target as Any?, kind)

    /**
     * Points the delegate at the settings JSON file inside the storage's files directory, with
     * kind 11; readCachedSettings reads this file.
     */
    constructor(dir: FileStorage) : this(File(dir.filesDir, "com.crashlytics.settings.json"), 11)

    /**
     * The delegate comes from createDelegate, so only kinds 16, 17 and 19 get a specific object
     * and every other kind gets an empty SparseArray.
     */
    constructor(kind: Int) : this(createDelegate(kind), kind)

    override fun lastSampleUs(): Long = 0L

    override fun isReady(): Boolean = true

    /**
     * Returns true as soon as any child reports loading; an empty child array gives false.
     */
    override fun isLoading(): Boolean {
        val cards = delegate as Array<CardListViewModel>
        for (card in cards) {
            if (card.isLoading()) return true
        }
        return false
    }

    override fun getPlaybackRate(timeUs: Long): Long = 1L

    override fun getScale(timeUs: Long, offsetUs: Long): Long = 1L

    override fun skipData(timeUs: Long, playbackRate: Long): Long = 0L

    /**
     * The returned value is one above Long.MIN_VALUE, so it cannot be mistaken for the finished
     * sentinel used by the loading methods.
     */
    override fun getDurationUs(positionUs: Long, maxDurationUs: Long): Long = -9_223_372_036_854_775_807L

    override fun toString(): String {
        return when (kind) {
            13 -> (delegate as URL).toString()
            else -> super.toString()
        }
    }

    /**
     * Finished children (Long.MIN_VALUE) are skipped and the smallest remaining position wins; if
     * no child is left, the fold keeps Long.MAX_VALUE and the result becomes Long.MIN_VALUE.
     * Example: children at 500, MIN_VALUE and 300 give 300, and two finished children give
     * MIN_VALUE.
     */
    override fun nextLoadPositionUs(): Long {
        val minimum = (delegate as Array<CardListViewModel>).fold(Long.MAX_VALUE) { acc, loader ->
            val nextLoadPositionUs = loader.nextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) acc else minOf(acc, nextLoadPositionUs)
        }
        return if (minimum == Long.MAX_VALUE) Long.MIN_VALUE else minimum
    }

    /**
     * Runs rounds until all children are finished or a round makes no progress. In each round,
     * every child that is at the overall minimum, or whose next position is at or before
     * positionUs, is asked to continue. Example: positionUs 1000 and children at 800 and 1200 give
     * a minimum of 800, so only the first child is called. Returns true if any round made
     * progress.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var anyChanged = false
        while (true) {
            val next = nextLoadPositionUs()
            if (next == Long.MIN_VALUE) break
            var progressed = false
            for (loadingListener in delegate as Array<CardListViewModel>) {
                val nextLoad: Long = loadingListener.nextLoadPositionUs()
                if (nextLoad == next || (nextLoad != Long.MIN_VALUE && nextLoad <= positionUs)) {
                    progressed = progressed or loadingListener.continueLoading(positionUs)
                }
            }
            // Remembers progress from earlier rounds, so a later round that makes no progress does
            // not hide it.
            anyChanged = anyChanged or progressed
            // Without this exit the loop would repeat forever whenever the selected children keep
            // returning false.
            if (!progressed) break
        }
        return anyChanged
    }

    /**
     * Uses the same scheme as nextLoadPositionUs: the smallest buffered position among children
     * that are not finished, or Long.MIN_VALUE when none remain.
     */
    override fun bufferedPositionUs(): Long {
        val minimum = (delegate as Array<CardListViewModel>).fold(Long.MAX_VALUE) { acc, loader ->
            val bufferedPositionUs = loader.bufferedPositionUs()
            if (bufferedPositionUs == Long.MIN_VALUE) acc else minOf(acc, bufferedPositionUs)
        }
        return if (minimum == Long.MAX_VALUE) Long.MIN_VALUE else minimum
    }

    override fun seekToUs(positionUs: Long): Long = 0L

    /**
     * Forwards the position to every child in array order, with no result to combine.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        for (mediaSourceList in delegate as Array<CardListViewModel>) {
            mediaSourceList.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Returns seekParameters unchanged and ignores positionUs.
     */
    override fun getAdjustedSeekPositionUs(positionUs: Long, seekParameters: Long): Long = seekParameters

    /**
     * The same delegate is returned for every trackType; a null delegate gives null.
     */
    override fun getSampleQueue(trackType: Long): SampleQueue? = delegate as SampleQueue?

    override fun getSeekTime(timeUs: Long, offsetUs: Long): Long = 0L

    /**
     * Both code-point checks forward straight to the FlutterJNI delegate.
     */
    fun isCodePointEmoji(codePoint: Int): Boolean = (delegate as FlutterJNI).isCodePointEmoji(codePoint)

    fun isCodePointVariantSelector(codePoint: Int): Boolean =
        (delegate as FlutterJNI).isCodePointVariantSelector(codePoint)

    /**
     * Kind 3 gets the service from param, builds its data, passes that data with the delegate to
     * zac.zad, sends it through zad with code 1 and then completes the task with a null result.
     * Kind 8 passes the delegate as a ReadinessRequest, and every other kind passes it as a
     * PaymentRequest.
     */
    override fun accept(param: Any?, taskCompletionSource: Any?) {
        when (kind) {
            3 -> {
                val streaming = delegate as u_2
                val request = param as TelemetryClient
                @Suppress("UNCHECKED_CAST")
                val onSuccess = taskCompletionSource as TaskCompletionSource<Any?>
                val operation = TelemetryApi.API
                val parcel = request.getService() as TelemetryService
                val data = parcel.zaa()
                zac.zad(data, streaming)
                parcel.zad(1, data)
                onSuccess.setResult(null)
            }
            8 -> (param as zzab).zzr(delegate as ReadinessRequest, taskCompletionSource as TaskCompletionSource<*>)
            else -> (param as zzab).zzs(delegate as PaymentRequest, taskCompletionSource as TaskCompletionSource<*>)
        }
    }

    /** Corrects [data] in place and returns the number of corrected symbols. */
    @Throws(ReedSolomonException::class)
    fun correctErrors(data: IntArray, numDataCodewords: Int): Int {
        // The delegate must be a GaloisField. data is read as a polynomial with the highest degree
        // first, and numDataCodewords is used as the number of syndromes to evaluate.
        val factory = delegate as GaloisField
        val poly = GaloisPoly(factory, data)
        val syndromeCoefficients = IntArray(numDataCodewords)
        var syndromesAreZero = true
        // Syndrome i is the received polynomial evaluated at expTable[generatorBase + i]. It is
        // stored in reverse, so S0 becomes the constant term; with 4 syndromes, S0 goes to index
        // 3.
        for (i in 0 until numDataCodewords) {
            val evaluation = poly.evaluateAt(factory.expTable[factory.generatorBase + i])
            syndromeCoefficients[numDataCodewords - 1 - i] = evaluation
            if (evaluation != 0) {
                syndromesAreZero = false
            }
        }
        // All-zero syndromes mean no error can be detected, so data is left untouched.
        if (syndromesAreZero) {
            return 0
        }
        // Starts the extended Euclidean algorithm on x^numDataCodewords and the syndrome
        // polynomial; the swap makes r the one of higher degree, where degree is coefficients.size
        // - 1.
        var rLast = GaloisPoly(factory, syndromeCoefficients)
        var r = factory.buildMonomial(numDataCodewords, 1)
        if (r.coefficients.size - 1 < rLast.coefficients.size - 1) {
            val temp = r
            r = rLast
            rLast = temp
        }
        // t holds the Bezout coefficient that becomes the error locator; it starts as tLast = 0
        // and t = 1.
        var tLast = factory.zero
        var t = factory.one
        // Euclidean algorithm until the remainder degree drops below half the check symbols
        while ((rLast.coefficients.size - 1) * 2 >= numDataCodewords) {
            // A zero remainder before the degree target is reached means the errors cannot be
            // located, so decoding fails.
            if (rLast.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            var q = factory.zero
            val rLastCoefficients = rLast.coefficients
            val denominatorLeadingTerm = rLast.getCoefficient(rLastCoefficients.size - 1)
            val dltInverse = factory.inverse(denominatorLeadingTerm)
            var rCoefficients: IntArray
            // This is long division. Each pass cancels the leading term of r with rLast shifted by
            // degreeDiff and scaled by lead(r)/lead(rLast), and adds that monomial to q. Example:
            // degree 4 over degree 2 gives degreeDiff 2.
            while (true) {
                rCoefficients = r.coefficients
                if (rCoefficients.size - 1 < rLastCoefficients.size - 1 || r.isZero()) {
                    break
                }
                val degreeDiff = rCoefficients.size - 1 - (rLastCoefficients.size - 1)
                val scale = factory.multiply(r.getCoefficient(rCoefficients.size - 1), dltInverse)
                q = q.addOrSubtract(factory.buildMonomial(degreeDiff, scale))
                r = r.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale))
            }
            // nextT = q*t + tLast; in characteristic 2, adding and subtracting are the same
            // operation.
            val nextT = q.multiply(t).addOrSubtract(tLast)
            // After division, r must have a lower degree than rLast; otherwise the loop would
            // never converge.
            if (rCoefficients.size - 1 >= rLastCoefficients.size - 1) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: $r, rLast: $rLast")
            }
            // Shifts the pairs forward: the new remainder becomes rLast and the old rLast becomes
            // r.
            val temp = r
            r = rLast
            rLast = temp
            tLast = t
            t = nextT
        }
        // Dividing by t(0) gives sigma a constant term of 1. A zero t(0) cannot be inverted, so
        // decoding fails.
        val sigmaTildeAtZero = t.getCoefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = factory.inverse(sigmaTildeAtZero)
        // sigma is the error locator and omega the error evaluator; both get the same scale so
        // their ratio used below is unchanged.
        val sigma = t.multiplyByScalar(inverse)
        val omega = rLast.multiplyByScalar(inverse)
        val numErrors = sigma.coefficients.size - 1
        val errorLocations: IntArray
        // When sigma has degree 1, its coefficient of x is already the error location, because its
        // root is that value's inverse.
        if (numErrors == 1) {
            errorLocations = intArrayOf(sigma.getCoefficient(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var candidate = 1
            // Roots of the error locator give the inverses of the error locations
            while (candidate < factory.size && found < numErrors) {
                if (sigma.evaluateAt(candidate) == 0) {
                    errorLocations[found] = factory.inverse(candidate)
                    found++
                }
                candidate += 1
            }
            // If fewer roots are found than sigma's degree, the errors cannot be placed and
            // decoding fails.
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }
        val errorCount = errorLocations.size
        val errorMagnitudes = IntArray(errorCount)
        // Forney's formula gives each magnitude as omega(Xi^-1) divided by the product of (1 +
        // Xj*Xi^-1) over the other locations.
        for (i in 0 until errorCount) {
            val xiInverse = factory.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until errorCount) {
                if (i != j) {
                    val term = factory.multiply(errorLocations[j], xiInverse)
                    // 1 + term in a field of characteristic 2
                    val termPlusOne = if ((term and 1) == 0) term or 1 else term and 1.inv()
                    denominator = factory.multiply(denominator, termPlusOne)
                }
            }
            errorMagnitudes[i] = factory.multiply(omega.evaluateAt(xiInverse), factory.inverse(denominator))
            // With a nonzero generatorBase, the formula needs an extra factor of Xi^-1.
            if (factory.generatorBase != 0) {
                errorMagnitudes[i] = factory.multiply(errorMagnitudes[i], xiInverse)
            }
        }
        var index = 0
        while (index < errorLocations.size) {
            val location = errorLocations[index]
            // Zero has no logarithm, so it cannot map to a position.
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Positions count back from the end, because data holds the highest degree first.
            // Example: with 10 symbols, log 0 gives index 9, and log 12 gives -3, which is
            // rejected.
            val position = data.size - 1 - factory.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // XOR is field addition, so adding the magnitude restores the symbol.
            data[position] = data[position] xor errorMagnitudes[index]
            index++
        }
        return errorLocations.size
    }

    /**
     * A non-empty tag throws. Otherwise the bundle is recorded as an "_err" event with origin
     * "auto", both flags true and the current wall-clock time.
     */
    override fun logEvent(tag: String?, message: Bundle?) {
        if (!TextUtils.isEmpty(tag)) throw IllegalStateException("Unexpected call on client side")
        val toKotlin = message
        with(delegate as EventRecorder) {
            logEventInternal("auto", "_err", toKotlin, true, true, System.currentTimeMillis())
        }
    }

    /**
     * ensureInitialized runs on the logger before any channel is read. level - 1 picks the
     * channel, and levels 3 and any others use the default. At levels 2 and 5, displayString wins
     * over customString: level 2 with flags false and true gives levelTwoSecondFlagChannel.
     */
    override fun zza(level: Int, description: String?, args: List<*>, displayString: Boolean, customString: Boolean) {
        val logger = (delegate as LogForwarder).runtime.logger
        MeasurementRuntime.ensureInitialized(logger)
        val channel = when (level - 1) {
            0 -> logger.levelOneChannel
            1 -> if (displayString) logger.levelTwoFirstFlagChannel else if (!customString) logger.levelTwoChannel else logger.levelTwoSecondFlagChannel
            3 -> logger.levelFourChannel
            4 -> if (displayString) logger.levelFiveFirstFlagChannel else if (!customString) logger.levelFiveChannel else logger.levelFiveSecondFlagChannel
            else -> logger.defaultChannel
        }
        // Note the order: the three-argument call takes description first. An empty list or more
        // than three arguments logs only the description.
        when (args.size) {
            1 -> channel.logOneArg(args[0], description)
            2 -> channel.logTwoArgs(args[0], args[1], description)
            3 -> channel.logThreeArgs(description, args[0], args[1], args[2])
            else -> channel.log(description)
        }
    }

    /**
     * Returns null when the file is missing or when reading or JSON parsing throws; errors are
     * logged, not rethrown. Log levels 3 and 2 are DEBUG and VERBOSE. The stream is passed to
     * closeOrLog in every case, even when it was never opened.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var result: JSONObject? = null
        var inputStream: FileInputStream? = null
        try {
            val file = delegate as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                inputStream = FileInputStream(file)
                result = JSONObject(StreamUtils.streamToString(inputStream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            StreamUtils.closeOrLog(inputStream, "Error while closing settings cache file.")
        }
        return result
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings? {
        // A missing or non-integer settings_version throws JSONException to the caller. Version 3
        // gets its own transform and every other version logs and uses the fallback.
        val i = json.getInt("settings_version")
        val transform: SettingsJsonTransform
        if (i != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $i. Using default settings values.",
                null,
            )
            transform = FallbackSettingsJsonTransform()
        } else {
            transform = VersionThreeSettingsJsonTransform()
        }
        // The delegate is passed as a nullable TimeSource.
        return transform.buildFromJson(delegate as TimeSource?, json)
    }

    /**
     * For each direct supertype, the original declaration is looked up. Supertypes whose
     * declaration is not a ClassDeclaration, or that have no Java analogue, are skipped. The
     * result keeps supertype order and is empty when nothing maps.
     */
    override fun getNeighbors(descriptor: Any?): Iterable<*> {
        val mapper = delegate as BuiltInsMapper
        val classDeclaration = descriptor as ClassDeclaration
        val supertypes: Collection<TypeRef> = classDeclaration.getTypeConstructor().getSupertypes()
        val analogues = ArrayList<JavaClassDeclaration>()
        for (supertype in supertypes) {
            val original = supertype.getConstructor().getDeclaration()?.getOriginal()
            val superclass = original as? ClassDeclaration
            val analogue = if (superclass != null) mapper.findJavaAnalogue(superclass) else null
            if (analogue != null) {
                analogues.add(analogue)
            }
        }
        return analogues
    }

    /**
     * The delegate is the AtomicLong set up for kind 19, and each call adds one atomically.
     */
    override fun incrementCounter() {
        val state = delegate as AtomicLong
        state.getAndAdd(1L)
    }

    override fun encodeUpcA(
        data: String?,
        format: BarcodeType?,
        width: Int,
        height: Int,
        offsets: AbstractMap<*, *>?,
    ): BarcodeMatrix? {
        // Only UPC_A is accepted. The text gets a leading zero and is sent to the EAN-13 encoder
        // as EAN_13, so "036000291452" is encoded as "0036000291452".
        if (format != BarcodeType.UPC_A) throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        val ean13Writer = delegate as Ean13Encoder
        // UPC-A is EAN-13 with a leading zero
        val textToEncode = "0$data"
        val writer = ean13Writer.encodeUpcA(textToEncode, BarcodeType.EAN_13, width, height, offsets)
        return writer
    }

    companion object {
        /** Digits, '#' and '*'. */
        @JvmStatic
        fun isDtmfSymbol(c: Int): Boolean = when (c) {
            in 48..57 -> true
            // Code points 48 to 57 are the ASCII digits; letters, including A to D, return false.
            35, 42 -> true
            else -> false
        }

        /**
         * Runs before the instance exists, from a secondary constructor, which is why it sits in
         * the companion.
         */
        private fun createDelegate(kind: Int): Any? = when (kind) {
            16 -> Ean13Encoder(0)
            17 -> DefaultHolder.INSTANCE
            19 -> AtomicLong()
            else -> SparseArray<Any>()
        }
    }
}
