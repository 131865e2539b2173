/*
 * Each store() call builds a new MessageIdStore on the same two files. Every assertion therefore
 * reads what earlier instances wrote to disk, not state held in memory.
 */
package app.message

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The ids of the messages the user has read, kept in a file. */
class MessageIdStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun store() = MessageIdStore(folder.root.resolve("messages.json"), folder.root.resolve("message_ids.json"), Gson())

    @Test
    fun aReadMessageIsRememberedOnce() {
        assertNull(store().loadIds())

        store().saveReadMessageId("m1")
        store().saveReadMessageId("m2")
        // Saving m1 again changes nothing: ids keep the order of their first save, and duplicates
        // are dropped.
        store().saveReadMessageId("m1")

        assertEquals(listOf("m1", "m2"), store().loadIds())
    }

    @Test
    fun aDamagedFileReadsAsNoIds() {
        folder.root.resolve("message_ids.json").writeText("""["m1"] trailing""")

        assertNull(store().loadIds())
    }
}
