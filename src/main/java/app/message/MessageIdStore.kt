package app.message

import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import json.JsonParser
import stream.JsonReader

/// メッセージの取得IDを保存するクラスです。
class MessageIdStore(
    messageFile: File,
    private val messageIdFile: File,
    private val gson: JsonParser
) {

    /// このクラスで利用するTypeです。
    private class StringListTypeToken : TypeToken<List<String>>() {
        /* NOOP */
    }

    /**
     * Returns the stored ID list, or null when the file is missing or its content cannot be read
     * or parsed as a JSON list of strings.
     */
    fun loadIds(): List<String>? {
        return try {
            FileReader(messageIdFile).use { reader ->
                val jsonReader = JsonReader(reader)
                // Reader strictness follows the parser so file parsing accepts the same input as
                // other JSON parsed with this parser.
                jsonReader.strictness = gson.strictness
                val result: Any? = gson.fromJson(jsonReader, StringListTypeToken().type)
                // Rejects files with trailing content after the list, so such files also yield
                // null.
                JsonParser.assertFullyConsumed(jsonReader, result)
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

}
