/*
 * Internal JSON helpers read optional strings and convert between JSONArray and string lists,
 * passing a null input through as null. They also write a nullable JSONObject to a Parcel as a
 * presence flag followed by its text.
 */
package json

import android.os.Parcel
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections

internal fun JSONObject.getStringOrNull(key: String): String? =
        if (has(key)) {
            getString(key)
        } else {
            null
        }

internal fun JSONArray?.toStringList(): List<String>? {
    if (null == this) {
        return null
    } else {
        val res = ArrayList<String>()
        for (i in 0 until length()) {
            optString(i, null)?.let {
                res += it
            }
        }
        return Collections.unmodifiableList(res)
    }
}

internal fun List<String?>?.toJsonArray(): JSONArray? {
    if (this == null) {
        return null
    }
    val array = JSONArray()
    // Null and empty entries are dropped, so ["a", null, ""] gives ["a"].
    filterNotNull().filter { it.isNotEmpty() }.forEach {
        array.put(it)
    }
    return array
}

internal fun Parcel.writeJsonObject(json: JSONObject?) {
    if (json == null) {
        // Flag 0 means null with no string following, and flag 1 is followed by the JSON text.
        writeInt(0)
    } else {
        writeInt(1)
        writeString(json.toString())
    }
}
