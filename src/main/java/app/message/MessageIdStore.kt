/*
 * Keeps a JSON array of read message IDs in messageIdFile using Gson. loadIds returns null when
 * the file is missing or is not a valid string list. saveReadMessageId reads the list, adds the
 * new ID if absent and rewrites the whole file.
 */
package app.message

import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import com.google.gson.Gson

/// メッセージの取得IDを保存するクラスです。
class MessageIdStore(
    messageFile: File,
    private val messageIdFile: File,
    private val gson: Gson
) {

    /// このクラスで利用するTypeです。
    private class StringListTypeToken : TypeToken<List<String>>() {
        /* NOOP */
    }

    fun loadIds(): List<String>? {
        return try {
            FileReader(messageIdFile).use { reader ->
                // Gson rejects files with trailing content after the list, so such files also
                // yield null.
                val result: Any? = gson.fromJson(reader, StringListTypeToken().type)
                // The cast is unchecked, so element types are not checked here.
                result as List<String>?
            }
        } catch (e: JsonIOException) {
            null
        } catch (e: JsonSyntaxException) {
            null
        } catch (e: FileNotFoundException) {
            null
        }
    }

    /// 既読のメッセージIDを保存します。
    fun saveReadMessageId(messageId: String) {
        val ids = loadIds().orEmpty()
        // Duplicates are not written, so saving "a" again to ["a","b"] leaves the file unchanged.
        if (messageId in ids) return
        // FileWriter truncates the file; for example ["a","b"] plus "c" is written as
        // ["a","b","c"].
        FileWriter(messageIdFile).use { writer -> gson.toJson(ids + messageId, writer) }
    }
}
