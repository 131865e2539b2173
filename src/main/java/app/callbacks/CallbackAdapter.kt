/*
 * Adapts many callback interfaces onto one object, so a single instance can be handed to many
 * kinds of caller. Each override casts the stored target to the type that call needs. Several
 * overrides then branch on kind, so the same kind number means different things depending on which
 * method runs. Overrides that ignore kind (accept, b, c, d, onCancel, onFailure) depend only on
 * the target's type. Kind 9 of apply is the heavy path: it sends a gzip JSON POST and turns the
 * HTTP outcome into a w7.b_2.b_3 result.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.b0_2
import androidx.fragment.app.s0_2
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.d0_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// One callback object whose behaviour is chosen by [kind] and applied to [target].
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : y0.c_2, b0_2, q0.e_2.b_2, OnFailureListener, mo.t_2, SmartTabLayout.d_2, g8.a_2.a_3<Any?>,
    f8.n_2.a_2<Any?, Any?>, fa.i_2.a_2<Any?>, fa.d_2<Any?>, o8.a_2.d_2, MediaCodecUtil.e_2<Any?>,
    m9.s.a_2, m8.f_2.a_2, dd.o_2<Any?>, OnCompleteListener<Any?>, OnSuccessListener<Any?> {

    /**
     * Kind 5 attaches a completion listener, built from the callback and the owner, to the task
     * from owner.a.a(). Any other kind calls owner.a.f.a(3600L), chains onSuccessTask with
     * zd.h_2.INSTANCE and ff.o_2(18), and attaches a listener built from the owner and the
     * callback.
     */
    override fun a(callback: yo.a_2.a_3) {
        when (kind) {
            5 -> {
                val owner = target as o6.e_2
                owner.a.a().addOnCompleteListener(androidx.fragment.app.e_2(0, callback, owner))
            }

            else -> {
                val owner = target as b7.f_2
                owner.a.f.a(3600L).onSuccessTask(zd.h_2.INSTANCE, ff.o_2(18))
                    .addOnCompleteListener(androidx.fragment.app.e_2(owner, callback))
            }
        }
    }

    /**
     * Ignores kind; the target must be an Exception, and it is handed to the argument's e method.
     */
    override fun accept(arg0: Any?) {
        val exception = target as Exception
        val callback = arg0 as com.google.android.exoplayer2.drm.c_2.a_2
        callback.e(exception)
    }

    /**
     * Kind 9 sends one HTTP request. Every other kind folds cursor rows into the target map.
     */
    override fun apply(arg0: Any?): Any? {
        when (kind) {
            9 -> {
                val bkend = target as w7.b_2
                val obj = arg0 as w7.b_2.a_2
                val url = obj.a
                val TAG = c8.a_2.c("CctTransportBackend")
                if (Log.isLoggable(TAG, Log.INFO)) {
                    Log.i(
                        TAG, String.format("Making request to: %s", url)
                    )
                }
                val urlConnection = obj.a
                    .openConnection() as HttpURLConnection
                urlConnection.setConnectTimeout(30000)
                urlConnection.setReadTimeout(bkend.g_3)
                urlConnection.setDoOutput(true)
                // Redirects are not followed automatically, so a 301, 302 or 307 reaches the check
                // further down and is returned with its Location instead.
                urlConnection.setInstanceFollowRedirects(false)
                urlConnection.setRequestMethod("POST")
                urlConnection.setRequestProperty(
                    "User-Agent", String.format("datatransport/%s android/", "3.1.9")
                )
                // These headers describe the body written below: gzip-compressed JSON.
                urlConnection.setRequestProperty("Content-Encoding", "gzip")
                urlConnection.setRequestProperty("Content-Type", "application/json")
                urlConnection.setRequestProperty("Accept-Encoding", "gzip")
                // The key header is sent only when obj.c is non-null.
                val apiKey = obj.c
                if (apiKey != null) {
                    urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Connection failures answer 500, encoding and other I/O failures answer 400.
                try {
                    // Closing the gzip stream in use writes the gzip trailer before the response
                    // is read. ConnectException and UnknownHostException are IOException
                    // subclasses, so they must be caught before the IOException clause or they
                    // would be reported as 400.
                    urlConnection.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOutputStream ->
                            bkend.a.a(
                                obj.b, BufferedWriter(
                                    OutputStreamWriter(
                                        gzipOutputStream
                                    )
                                )
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    c8.a_2.b(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return w7.b_2.b_3(500, null, 0L)
                } catch (e: UnknownHostException) {
                    c8.a_2.b(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return w7.b_2.b_3(500, null, 0L)
                } catch (e: EncodingException) {
                    c8.a_2.b(
                        "CctTransportBackend",
                        "Couldn't encode request, returning with 400",
                        e
                    )
                    return w7.b_2.b_3(400, null, 0L)
                } catch (e: IOException) {
                    c8.a_2.b(
                        "CctTransportBackend",
                        "Couldn't encode request, returning with 400",
                        e
                    )
                    return w7.b_2.b_3(400, null, 0L)
                }
                // This call sits outside the try, so an IOException here propagates to the caller
                // instead of becoming a status result.
                val responseCode = urlConnection.getResponseCode()
                val statusTag = c8.a_2.c("CctTransportBackend")
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                c8.a_2.a(
                    "CctTransportBackend",
                    "Content-Type: %s",
                    urlConnection.getHeaderField("Content-Type")
                )
                c8.a_2.a(
                    "CctTransportBackend",
                    "Content-Encoding: %s",
                    urlConnection.getHeaderField("Content-Encoding")
                )
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    return w7.b_2.b_3(
                        responseCode,
                        URL(urlConnection.getHeaderField("Location")),
                        0L
                    )
                }
                // Any code other than 200 or the three redirects, for example 404, is returned
                // with no URL and 0.
                if (responseCode != 200) {
                    return w7.b_2.b_3(responseCode, null, 0L)
                }
                // The body is decompressed only when the response's Content-Encoding is exactly
                // "gzip". The parsed object's a field becomes the result's third value. For
                // example, a 200 with gzip encoding yields b_3(200, null, parsed.a).
                urlConnection.getInputStream().use { inputStream ->
                    val inputStream2 = if ("gzip" == urlConnection.getHeaderField(
                            "Content-Encoding"
                        )
                    ) GZIPInputStream(inputStream) else inputStream
                    inputStream2.use { stream ->
                        val parsed = x7.n_2.a(
                            BufferedReader(
                                InputStreamReader(
                                    stream
                                )
                            )
                        )
                        return w7.b_2.b_3(
                            responseCode,
                            null,
                            parsed.a
                        )
                    }
                }
            }

            else -> {
                // Groups rows by the long in column 0, turning columns 1 and 2 into one f8.n_2.b_2
                // per row. For example, rows (7,"a","b") and (7,"c","d") both go into the set for
                // key 7, created on first sight. The map is changed in place, null is returned,
                // and the cursor is left open.
                val map = target as MutableMap<Any?, Any?>
                val cursor = arg0 as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id] as MutableSet<Any?>?
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(f8.n_2.b_2(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    /**
     * Converts microseconds to a unit count at metadata.e per second, then passes it with 0 and j
     * - 1 to fa.y_2.i. For example, timeUs 500000 with e 44100 gives 22050.
     */
    override fun b(timeUs: Long): Long {
        val metadata = target as o8.o_2
        return fa.y_2.i(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    /**
     * Returns 1 only when the codec's MIME type equals the format's q or MediaCodecUtil.b(format),
     * and codecInfo.c(format, false) also holds. Otherwise it returns 0.
     */
    override fun c(arg0: Any?): Int {
        val format = target as com.google.android.exoplayer2.n_2
        val codecInfo = arg0 as com.google.android.exoplayer2.mediacodec.d_2
        val sampleMimeType = format.q
        val mimeType = codecInfo.b
        return if ((mimeType == sampleMimeType || mimeType == MediaCodecUtil.b(format)) &&
            codecInfo.c(format, false)
        ) 1 else 0
    }

    /**
     * The arguments arrive as (Bundle, String) but the wrapped function takes (String, Bundle), so
     * they are swapped here.
     */
    override fun d(arg1: Bundle, arg0: String) {
        val function2 = target as Function2<String, Bundle, Any?>
        function2.invoke(arg0, arg1)
    }

    /**
     * Kinds 10 and 12 return the target's own result. Kind 11 and the fallback run only for their
     * side effects and return null.
     */
    override fun execute(): Any? {
        return when (kind) {
            10 -> (target as f8.d_2).b()

            11 -> {
                (target as e8.i_2).i.d()
                null
            }

            12 -> (target as f8.c_2).h()

            else -> {
                val uploader = target as e8.k_2
                // Calls uploader.c.a once with the value 1 for each item returned by
                // uploader.b.u().
                for (transportContext in uploader.b.u()) {
                    uploader.c.a(transportContext, 1)
                }
                null
            }
        }
    }

    /**
     * Kinds 0 to 3 build an object from the Context target. Any other kind returns the target's E
     * field.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> {
                val context = target as Context
                j8.c_2(context)
            }

            1 -> {
                val context = target as Context
                o8.f_2()
                m9.f_2(context)
            }

            2 -> {
                val context = target as Context
                da.e_2(context)
            }

            3 -> {
                val context = target as Context
                // The class-object lock makes sure only the first call builds the shared instance.
                // Every later call returns the stored ea.l_2.t, whatever context it passes.
                synchronized(ea.l_2::class.java) {
                    if (ea.l_2.t == null) {
                        val builder = ea.l_2.a_2(context)
                        ea.l_2.t = ea.l_2(
                            builder.a, builder.b, builder.c, builder.d, builder.e
                        )
                    }
                    ea.l_2.t
                }
            }

            else -> (target as com.google.android.exoplayer2.m_2).E
        }
    }

    /**
     * Forwards the cancellation to signal.a().
     */
    override fun onCancel() {
        val signal = target as s0_2.b_2
        signal.a()
    }

    /**
     * Each kind hands its target value to one listener method. Every kind outside 17 to 23 falls
     * to the last branch, which expects a ga.o_2.
     */
    override fun invoke(arg0: Any?) {
        when (kind) {
            17 -> {
                val audioAttributes = target as com.google.android.exoplayer2.audio.a_2
                val listener = arg0 as com.google.android.exoplayer2.w_2.b_2
                listener.Y(audioAttributes)
            }

            18 -> {
                val value = target as com.google.android.exoplayer2.r_2
                val listener = arg0 as com.google.android.exoplayer2.w_2.b_2
                listener.P(value)
            }

            19 -> {
                // Kind 19 passes the L field of the enclosing instance, reached through this$0,
                // not the component listener itself.
                val componentListener = target as com.google.android.exoplayer2.k_2.b_2
                (arg0 as com.google.android.exoplayer2.w_2.b_2).P(componentListener.`this$0`.L)
            }

            20 -> {
                val value = target as b9.a_2
                (arg0 as com.google.android.exoplayer2.w_2.b_2).d(value)
            }

            21 -> {
                val list = target as List<*>
                (arg0 as com.google.android.exoplayer2.w_2.b_2).f0(list)
            }

            22 -> {
                val value = target as com.google.android.exoplayer2.i_2
                (arg0 as com.google.android.exoplayer2.w_2.b_2).M(value)
            }

            23 -> {
                val value = target as t9.c_2
                (arg0 as com.google.android.exoplayer2.w_2.b_2).f(value)
            }

            else -> {
                val value = target as ga.o_2
                (arg0 as com.google.android.exoplayer2.w_2.b_2).b(value)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val resultListener = target as n4.p_2
                // A failed task, and a successful task with a null result, are both reported as
                // the locationServicesDisabled error, using its string form and description.
                if (!task.isSuccessful) {
                    val error = m4.b_2.locationServicesDisabled
                    (resultListener as n4.c_2).a.error(error.toString(), error.toDescription(), null)
                    return
                }
                val response = task.getResult() as bb.o_2?
                if (response != null) {
                    val states = (response.a as bb.p_2).b
                    // Reports true when either flag a or b is set. If the states object is null,
                    // it reports false rather than an error.
                    val usable = (states != null && states.a) || (states != null && states.b)
                    (resultListener as n4.c_2).a.success(usable)
                } else {
                    val error = m4.b_2.locationServicesDisabled
                    (resultListener as n4.c_2).a.error(error.toString(), error.toDescription(), null)
                }
            }

            1 -> {
                val intent = target as Intent
                // Kinds 1 to 3 act on the target whatever the task's outcome.
                d0_2.a(intent)
            }

            2 -> {
                val pending = target as com.google.firebase.messaging.f0_2.a_2
                // trySetResult does not throw if the pending task was already completed.
                pending.b.trySetResult(null)
            }

            3 -> {
                val future = target as ScheduledFuture<*>
                // Passing false lets a run that is already in progress finish rather than
                // interrupting it.
                future.cancel(false)
            }

            else -> {
                // The consumer gets null only for a failure that carries an exception. A failure
                // with no exception, or a success with a null result, never invokes it.
                val consumer = target as Function1<String?, Any?>
                if (!task.isSuccessful) {
                    if (task.getException() != null) {
                        consumer.invoke(null)
                    }
                } else {
                    val ref: String? = task.getResult() as String?
                    if (ref != null) {
                        consumer.invoke(ref)
                    }
                }
            }
        }
    }

    /**
     * The exception's content is not used. Only the fixed log line and the
     * errorWhileAcquiringPosition code are reported, and only if a callback was supplied.
     */
    override fun onFailure(e: Exception) {
        val errorCallback = target as m4.a_2?
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        if (errorCallback != null) {
            errorCallback.b(m4.b_2.errorWhileAcquiringPosition)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // The location passed on may be null.
            0 -> (target as n4.s).a(result as Location?)

            1 -> {
                val client = target as n4.f_2
                client.h(client.f)
            }

            2 -> {
                val observer = target as co.c_2.a_2
                val current = observer.get()
                val disposed = wn.b_2.DISPOSED
                // Swapping in DISPOSED means only the first call that sees a non-DISPOSED value
                // delivers to the downstream. Any later call skips delivery.
                if (current !== disposed) {
                    val previous = observer.getAndSet(disposed) as tn.b_2?
                    if (previous !== disposed) {
                        val downstream = observer.a
                        try {
                            // A null result is turned into an onError with a NullPointerException
                            // instead of a success.
                            if (result == null) {
                                downstream.onError(NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."))
                            } else {
                                downstream.onSuccess(result)
                            }
                        } finally {
                            // The previous disposable is released in finally, so it is released
                            // even if the downstream throws.
                            if (previous != null) {
                                previous.dispose()
                            }
                        }
                    }
                }
                // Runs on every call, including ones that delivered nothing.
                observer.a()
            }

            3 -> {
                val messaging = target as FirebaseMessaging
                val subscriber = result as com.google.firebase.messaging.b0_2
                val autoInit = messaging.g
                // An explicitly stored flag c wins. When it is null, the setting falls back to
                // this$0.a.j().
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    val explicit = autoInit.c
                    explicit ?: autoInit.`this$0`.a.j()
                }
                if (enabled && subscriber.h.a() != null) {
                    val syncScheduled = synchronized(subscriber) {
                        subscriber.g
                    }
                    // The g flag is read under the subscriber's lock. f(0L) is called only when it
                    // is false, when auto-init is enabled, and when subscriber.h.a() is non-null.
                    if (!syncScheduled) {
                        subscriber.f(0L)
                    }
                }
            }

            else -> RemoteConfigManager.a(target as RemoteConfigManager, result as Boolean?)
        }
    }
}
