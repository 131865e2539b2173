/*
 * Runs a Callable body chosen by an integer kind and casts target to the type that kind expects,
 * so a wrong pairing throws ClassCastException. The kinds include reading the stored close
 * counter, pulling an access token, writing user or key/value metadata as JSON files, completing a
 * task source, and loading a JSON file into an object. Both writers clear a marked flag under a
 * lock before writing. A second call with nothing re-marked therefore writes nothing.
 */
package app.lanlerio

import android.util.Log
import app.payment.model.AccessTokenResult
import com.quamenix.data.common.entity.SPAResponseT
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.BufferedWriter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Collections
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

/** Runs one of several background tasks on [target], selected by [kind]. */
class TaskDispatcher(val target: Any?, val kind: Int) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val repository = target as LanleRioRepository<*>
                // This key must stay equal to KEY_SPEECH_BUBBLE_CLOSE_COUNTER in
                // LanleRioRepository, or reads and writes diverge. A missing value reads as 0.
                repository.sharedPref.preferences.getInt("type_iq_speech_bubble_close_counter", 0)
            }
            1 -> {
                val token = (target as SPAResponseT<*>).result as AccessTokenResult?
                token?.customerAccessToken ?: ""
            }
            2 -> {
                val metadata = target as fe.h_2
                var userId: String? = null
                var changed = false
                // Reading the reference and clearing the mark happen together under the lock, so
                // concurrent calls write the user id at most once per mark.
                synchronized(metadata.f) {
                    if (metadata.f.isMarked) {
                        userId = metadata.f.reference
                        metadata.f.set(userId, false)
                        changed = true
                    }
                }
                if (changed) {
                    val file = metadata.a.a.b(metadata.c, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val json = fe.d_2(userId).toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), fe.e_2.b))
                        writer.write(json)
                        writer.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // Runs whether or not writing succeeded, and receives a null writer when
                        // opening the file failed.
                        ee.g.a(writer, "Failed to close user metadata file.")
                    }
                }
                null
            }
            3 -> {
                val keyValueTask = target as fe.h_2.a_2
                keyValueTask.b.set(null)
                var map: Map<*, *>? = null
                synchronized(keyValueTask) {
                    if (keyValueTask.a.isMarked) {
                        val keys = keyValueTask.a.reference
                        synchronized(keys) {
                            // The map is copied under the keys' own lock, so the file gets a
                            // stable snapshot even if the keys change during serialization.
                            map = Collections.unmodifiableMap(HashMap(keys.a))
                        }
                        keyValueTask.a.set(keyValueTask.a.reference, false)
                    }
                }
                val metaData = map
                if (metaData != null) {
                    val owner = keyValueTask.`this$0`
                    // The c flag picks the file: true writes internal-keys, false writes keys.
                    val file = if (keyValueTask.c) {
                        owner.a.a.b(owner.c, "internal-keys")
                    } else {
                        owner.a.a.b(owner.c, "keys")
                    }
                    var writer: BufferedWriter? = null
                    try {
                        val json = JSONObject(metaData).toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), fe.e_2.b))
                        writer.write(json)
                        writer.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e)
                        // Unlike the user metadata path, a failed key/value write also passes the
                        // file to fe.e_2.d.
                        fe.e_2.d(file)
                    } finally {
                        ee.g.a(writer, "Failed to close key/value metadata file.")
                    }
                }
                null
            }
            4 -> (target as ff.g).d
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as TaskCompletionSource<Any?>).setResult(null)
                null
            }
            6 -> (target as gg.i_2).a("firebase")
            else -> {
                val it = target as hg.g
                var result: Any? = null
                // Synchronizing on the object keeps concurrent loads of the same file from
                // interleaving.
                synchronized(it) {
                    var fis: FileInputStream? = null
                    try {
                        fis = it.a.openFileInput(it.b)
                        // The whole file is read in one call sized by available(), then decoded as
                        // UTF-8 JSON.
                        val size = fis.available()
                        val buffer = ByteArray(size)
                        fis.read(buffer, 0, size)
                        val jsonString = String(buffer, Charsets.UTF_8)
                        result = hg.c_2.a(JSONObject(jsonString))
                    } catch (e: JSONException) {
                        // an unreadable file yields null
                    } catch (e: FileNotFoundException) {
                        // a missing file yields null
                    } finally {
                        fis?.close()
                    }
                }
                // Null when the file is missing or is not valid JSON; other I/O errors propagate
                // out of call.
                result
            }
        }
    }
}
