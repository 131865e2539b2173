/*
 * Gathers stateless helpers: string building, logging through several loggers, small integer
 * formulas, preference writes, a list lookup, view inflation and a network-metric step. The object
 * also serves as an ExoPlayer MediaCodecSelector by delegating to MediaCodecUtil. No fields are
 * kept, so the calls need no order, but several helpers change the StringBuilder passed in.
 */
package app.util

import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.firebase.perf.util.Timer
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import kotlin.jvm.internal.Intrinsics
import logging.Logger
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil

object AppUtils : MediaCodecSelector {
    /**
     * Tag and message are joined with no separator, so tag "Net" and message "ok" log "Netok".
     */
    public fun logMessage(tag: String, message: String, type: String) {
        Logger.log(
            type,
            StringBuilder(tag).append(message).toString()
        )
    }

    public fun requireNonNullPairs(
        first: String?,
        firstName: String,
        second: String?,
        secondName: String,
        third: String?,
        thirdName: String
    ) {
        // Each check throws NullPointerException carrying the given name. first is checked before
        // second and third, so only the first null is reported.
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(third, thirdName)
    }

    public fun logError(
        builder: StringBuilder,
        secondPart: String,
        tag: String
    ) {
        // The caller's builder keeps the appended text, so reusing it repeats secondPart.
        Log.e(
            tag,
            builder.append(secondPart).toString()
        )
    }

    public fun appendFour(
        builder: StringBuilder,
        tag: String,
        devicePlatform: String,
        secondPart: String,
        thirdPart: String
    ) {
        builder
            .append(tag)
            .append(devicePlatform)
            .append(secondPart)
            .append(thirdPart)
    }

    public fun hashCombine(
        frameRate: Int,
        seed: Int,
        offset: Int
    ): Int {
        // Integer.hashCode of an Int is the value itself, so with frameRate 3, seed 2 and
        // offset 31 the result is 155. Overflow wraps silently.
        return (seed + Integer.hashCode(frameRate)) * offset
    }

    public fun scaleAndOffset(
        a: Int,
        b: Int,
        c: Int,
        d: Int
    ): Int {
        // Multiplies first, then divides with truncation, then adds. With a=7, b=3, c=4 and d=1,
        // 21/4 is 5, plus 1 gives 6. A c of zero throws ArithmeticException, and a*b can overflow
        // before the division.
        return a * b / c + d
    }

    public fun hashListCombine(
        list: List<Any?>,
        seed: Int,
        offset: Int
    ): Int {
        // List.hashCode starts at 1 and folds each element as 31*h+hash, so an empty list with
        // seed 2 and offset 31 gives 93.
        return (seed + list.hashCode()) * offset
    }

    public fun inflateView(
        contextView: RecyclerView,
        layoutId: Int,
        parent: RecyclerView,
        attachToRoot: Boolean
    ): View {
        // The context comes from contextView, while parent supplies layout parameters. With
        // attachToRoot true, the view is added to parent and parent is returned.
        return LayoutInflater
            .from(contextView.getContext())
            .inflate(layoutId, parent, attachToRoot)
    }

    public fun getListItem(
        operation: zzbl,
        expectedSize: Int,
        args: List<Any>,
        index: Int
    ): Any? {
        // zzh.zzh is called before the lookup. An index outside args still throws
        // IndexOutOfBoundsException.
        zzh.zzh(operation.name, expectedSize, args)
        return args.get(index)
    }

    public fun concatInt(prefix: String, intValue: Int): String {
        return StringBuilder(prefix).append(intValue).toString()
    }

    public fun concatIntString(prefix: String, value: Int, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    public fun concatMixed(prefix: String, intValue: Int, url: String, urlLength: Int): String {
        // Numbers become decimal text with no separators, so "id=", 7, "/a" and 2 give "id=7/a2".
        return StringBuilder(prefix).append(intValue).append(url).append(urlLength).toString()
    }

    public fun concatUri(prefix: String, uri: Uri): String {
        return StringBuilder(prefix).append(uri).toString()
    }

    public fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    public fun concatClass(prefix: String, cls: Class<*>): String {
        return StringBuilder(prefix).append(cls).toString()
    }

    public fun concatStrings(prefix: String, value: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    public fun concatThrowable(prefix: String, throwable: Throwable): String {
        return StringBuilder(prefix).append(throwable).toString()
    }

    public fun appendIntegerChar(
        builder: StringBuilder,
        value: Integer,
        suffix: Char
    ): String {
        // The caller's builder is extended, and its whole content is returned, not just the new
        // part.
        return builder.append(value).append(suffix).toString()
    }

    public fun appendBooleanChar(
        builder: StringBuilder,
        value: Boolean,
        suffix: Char
    ): String {
        return builder.append(value).append(suffix).toString()
    }

    public fun newBuilderIntString(
        prefix: String,
        value: Int,
        suffix: String
    ): StringBuilder {
        // Returns the open builder, leaving further appends and toString to the caller.
        return StringBuilder(prefix).append(value).append(suffix)
    }

    public fun newBuilderMixed(
        prefix: String,
        intValue: Int,
        url: String,
        urlLength: Int,
        suffix: String
    ): StringBuilder {
        return StringBuilder(prefix)
            .append(intValue)
            .append(url)
            .append(urlLength)
            .append(suffix)
    }

    public fun newBuilderStrings(
        prefix: String,
        second: String,
        third: String
    ): StringBuilder {
        return StringBuilder(prefix).append(second).append(third)
    }

    public fun newBuilderFour(
        prefix: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String
    ): StringBuilder {
        return StringBuilder(prefix)
            .append(second)
            .append(third)
            .append(fourth)
            .append(fifth)
    }

    public fun putAllInts(
        value1: Int,
        map: HashMap<String, Int>,
        key1: String,
        value2: Int,
        key2: String,
        value3: Int,
        key3: String,
        value4: Int,
        key4: String
    ) {
        // Puts run in order, so equal keys keep the later value: a key1 equal to key3 leaves
        // value3.
        map.put(key1, value1)
        map.put(key2, value2)
        map.put(key3, value3)
        map.put(key4, value4)
    }

    public fun putIntPref(
        prefs: SharedPreferences,
        key: String,
        value: Int
    ) {
        // Each call opens its own editor. apply updates memory at once and writes to disk in the
        // background without reporting failure.
        prefs.edit().putInt(key, value).apply()
    }

    public fun putStringPref(
        prefs: SharedPreferences,
        key: String,
        value: String
    ) {
        prefs.edit().putString(key, value).apply()
    }

    public fun putBooleanPref(
        prefs: SharedPreferences,
        key: String,
        value: Boolean
    ) {
        prefs.edit().putBoolean(key, value).apply()
    }

    public fun deliverResult(
        timer: Timer,
        timedBuilder: NetworkRequestMetricBuilder,
        reportedBuilder: NetworkRequestMetricBuilder
    ) {
        timedBuilder.setTimeToResponseCompletedMicros(timer.getDurationMicros())
        NetworkRequestMetricBuilderUtil.logError(reportedBuilder)
    }

    public fun logException(
        e: Exception,
        builder: StringBuilder,
        priority: Int,
        tag: String
    ) {
        // A null message is appended as "null", and the builder is changed in place before
        // OTLogger.a receives it.
        builder.append(e.message)
        OTLogger.a(priority, tag, builder.toString())
    }

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        // Decoder query failures propagate to the caller as DecoderQueryException.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }
}
