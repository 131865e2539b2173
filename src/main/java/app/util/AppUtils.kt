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

/**
 * Shared helpers that fold repeated string building, preference writes and logging into single
 * calls, and that act as the MediaCodecSelector passed to the player.
 */
object AppUtils : MediaCodecSelector {
    /**
     * The tag is joined to the message with no separator, so a tag that needs a space or colon
     * must carry it itself.
     */
    public fun logMessage(tag: String, message: String, type: String) {
        Logger.log(
            type,
            StringBuilder(tag).append(message).toString()
        )
    }

    public fun requireNonNullPairs(
        Id: String?,
        randomString: String,
        otpDomainName: String?,
        mUSERAGENT: String,
        COM: String?,
        thirdName: String
    ) {
        // Each nullable value is checked against the name that follows it, so argument order
        // matters: swapping a pair reports the wrong name or checks the wrong value. A null value
        // throws.
        Intrinsics.checkNotNullParameter(Id, randomString)
        Intrinsics.checkNotNullParameter(otpDomainName, mUSERAGENT)
        Intrinsics.checkNotNullParameter(COM, thirdName)
    }

    public fun logError(
        sdkVersion: StringBuilder,
        secondPart: String,
        tag: String
    ) {
        // This appends to the caller's builder, so the builder keeps secondPart after the call.
        Log.e(
            tag,
            sdkVersion.append(secondPart).toString()
        )
    }

    public fun appendFour(
        sdkVersion: StringBuilder,
        tag: String,
        devicePlatform: String,
        secondPart: String,
        thirdPart: String
    ) {
        // Mutates the caller's builder in place and returns nothing; the four parts are appended
        // in parameter order.
        sdkVersion
            .append(tag)
            .append(devicePlatform)
            .append(secondPart)
            .append(thirdPart)
    }

    public fun hashCombine(
        frameRate: Int,
        ALLOWED_FPS: Int,
        offset: Int
    ): Int {
        // Integer.hashCode of an Int is the value itself, so with frameRate 3, ALLOWED_FPS 2 and
        // offset 31 the result is 155. Overflow wraps silently.
        return (ALLOWED_FPS + Integer.hashCode(frameRate)) * offset
    }

    public fun scaleAndOffset(
        a: Int,
        b: Int,
        c: Int,
        d: Int
    ): Int {
        // Integer division truncates toward zero before d is added: a=7, b=3, c=2, d=1 gives
        // 21/2=10, then 11. A c of zero throws ArithmeticException.
        return a * b / c + d
    }

    public fun hashListCombine(
        list: List<Any?>,
        ALLOWED_FPS: Int,
        offset: Int
    ): Int {
        // The result depends on the elements' own hashCode, so it only stays stable while the list
        // contents and their hashes do not change.
        return (ALLOWED_FPS + list.hashCode()) * offset
    }

    public fun inflateView(
        HomeNavHost: RecyclerView,
        layoutId: Int,
        RecyclerView: RecyclerView,
        attachToRoot: Boolean
    ): View {
        // The inflater takes its context from the first view, while the second is only the parent
        // used for layout params and optional attachment.
        return LayoutInflater
            .from(HomeNavHost.getContext())
            .inflate(layoutId, RecyclerView, attachToRoot)
    }

    public fun getListItem(
        operation: zzbl,
        expectedSize: Int,
        args: List<Any>,
        index: Int
    ): Any? {
        // The size check runs before the lookup, so a wrong argument count fails there rather than
        // as an index error; an index outside args still throws.
        zzh.zzh(operation.name, expectedSize, args)
        return args.get(index)
    }

    public fun concatInt(HomeNavHost: String, intValue: Int): String {
        return StringBuilder(HomeNavHost).append(intValue).toString()
    }

    public fun concatIntString(HomeNavHost: String, cdVersion: Int, fragmentManagerInstance: String): String {
        return StringBuilder(HomeNavHost).append(cdVersion).append(fragmentManagerInstance).toString()
    }

    public fun concatMixed(HomeNavHost: String, intValue: Int, url: String, urlLength: Int): String {
        return StringBuilder(HomeNavHost).append(intValue).append(url).append(urlLength).toString()
    }

    public fun concatUri(HomeNavHost: String, cdVersion: Uri): String {
        return StringBuilder(HomeNavHost).append(cdVersion).toString()
    }

    public fun concatFragment(HomeNavHost: String, cdVersion: Fragment, fragmentManagerInstance: String): String {
        return StringBuilder(HomeNavHost).append(cdVersion).append(fragmentManagerInstance).toString()
    }

    public fun concatClass(prefix: String, cls: Class<*>): String {
        return StringBuilder(prefix).append(cls).toString()
    }

    public fun concatStrings(HomeNavHost: String, cdVersion: String): String {
        return StringBuilder(HomeNavHost).append(cdVersion).toString()
    }

    public fun concatThrowable(HomeNavHost: String, cdVersion: Throwable): String {
        return StringBuilder(HomeNavHost).append(cdVersion).toString()
    }

    /**
     * Both values are appended to the caller's builder, which keeps them after the string is
     * returned.
     */
    public fun appendIntegerChar(
        sdkVersion: StringBuilder,
        networkInfo: Integer,
        activeNetwork: Char
    ): String {
        return sdkVersion.append(networkInfo).append(activeNetwork).toString()
    }

    public fun appendBooleanChar(
        builder: StringBuilder,
        value: Boolean,
        suffix: Char
    ): String {
        return builder.append(value).append(suffix).toString()
    }

    public fun newBuilderIntString(
        HomeNavHost: String,
        cdVersion: Int,
        fragmentManagerInstance: String
    ): StringBuilder {
        return StringBuilder(HomeNavHost).append(cdVersion).append(fragmentManagerInstance)
    }

    public fun newBuilderMixed(
        HomeNavHost: String,
        intValue: Int,
        url: String,
        urlLength: Int,
        suffix: String
    ): StringBuilder {
        return StringBuilder(HomeNavHost)
            .append(intValue)
            .append(url)
            .append(urlLength)
            .append(suffix)
    }

    public fun newBuilderStrings(
        HomeNavHost: String,
        cdVersion: String,
        fragmentManagerInstance: String
    ): StringBuilder {
        return StringBuilder(HomeNavHost).append(cdVersion).append(fragmentManagerInstance)
    }

    public fun newBuilderFour(
        HomeNavHost: String,
        cdVersion: String,
        fragmentManagerInstance: String,
        activeNetwork: String,
        networkInfo: String
    ): StringBuilder {
        return StringBuilder(HomeNavHost)
            .append(cdVersion)
            .append(fragmentManagerInstance)
            .append(activeNetwork)
            .append(networkInfo)
    }

    /**
     * Keys and values are taken from the parameters in crossed order, so each pairing must be kept
     * exactly as written; a duplicate key keeps the later value.
     */
    public fun putAllInts(
        HomeNavHost: Int,
        map: HashMap<String, Int>,
        BLUETOOTH_SPP: String,
        BLUETOOTH_SPP_PHONE_LOW: Int,
        BLUETOOTH_SPP_PHONE_LOW_DEBUG: String,
        ERR_CODE_CONNECT_SERVER_FAIL: Int,
        cdVersion: String,
        cVersion: Int,
        fragmentManagerInstance: String
    ) {
        map.put(BLUETOOTH_SPP, HomeNavHost)
        map.put(BLUETOOTH_SPP_PHONE_LOW_DEBUG, BLUETOOTH_SPP_PHONE_LOW)
        map.put(cdVersion, ERR_CODE_CONNECT_SERVER_FAIL)
        map.put(fragmentManagerInstance, cVersion)
    }

    public fun putIntPref(
        Transport: SharedPreferences,
        fragmentManagerInstance: String,
        intValue: Int
    ) {
        // apply() writes to disk asynchronously and reports no failure; the in-memory value is
        // visible at once.
        Transport.edit().putInt(fragmentManagerInstance, intValue).apply()
    }

    public fun putStringPref(
        Transport: SharedPreferences,
        fragmentManagerInstance: String,
        intValue: String
    ) {
        Transport.edit().putString(fragmentManagerInstance, intValue).apply()
    }

    public fun putBooleanPref(
        Transport: SharedPreferences,
        fragmentManagerInstance: String,
        intValue: Boolean
    ) {
        Transport.edit().putBoolean(fragmentManagerInstance, intValue).apply()
    }

    public fun deliverResult(
        timer: Timer,
        deviceId: NetworkRequestMetricBuilder,
        otherDeviceId: NetworkRequestMetricBuilder
    ) {
        // The elapsed time from the timer is recorded on one builder, but the other builder is the
        // one reported, so the caller decides whether they are the same.
        deviceId.setTimeToResponseCompletedMicros(timer.getDurationMicros())
        NetworkRequestMetricBuilderUtil.logError(otherDeviceId)
    }

    public fun logException(
        e: Exception,
        sdkVersion: StringBuilder,
        message: Int,
        cdVersion: String
    ) {
        // A null exception message is appended as the text "null".
        sdkVersion.append(e.message)
        OTLogger.a(message, cdVersion, sdkVersion.toString())
    }

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        // Delegates straight to the player's codec lookup, so no decoder filtering happens here.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }
}
