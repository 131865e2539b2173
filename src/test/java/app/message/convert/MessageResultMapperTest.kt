/*
 * Parses a result JSON with Gson, wrapped in an ok status, into a Message and runs it through
 * MessageResultMapper.convert. It checks the paging fields, the mapping of each item, and the
 * defaults for missing or unknown values.
 */
package app.message.convert

import com.google.gson.Gson
import com.quamenix.data.message.entity.Message
import message.DeliveryIdType
import message.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The message box page as the messages API answers it, mapped for the message box. */
class MessageResultMapperTest {

    private fun page(result: String): Message =
        Gson().fromJson("""{"status":"ok","result":$result}""", Message::class.java)

    @Test
    fun messageBoxPageKeepsPagingAndMapsEachItem() {
        val model = MessageResultMapper().convert(
            page(
                """{"lastTimestamp":1765700000,"lastMessageId":"m2","deviceToken":"fcm-1","pushStatus":1,"items":[
                  {"id":"m2","title":"Ready","type":"1","deliveryIdType":"4","deliverySegment":3,
                   "transitionUrl":"https://www.store.example/jp/orders"},
                  {"id":"m1","title":"Sale","type":"9","deliveryIdType":"3"}]}""",
            ),
        )

        assertEquals(1765700000, model.lastTimestamp)
        assertEquals("m2", model.lastMessageId)
        assertEquals("fcm-1", model.deviceToken)
        // Destructuring needs at least two items, taken in the order of the JSON.
        val (ready, sale) = model.items
        // Here type code 1 maps to DELIVERY and delivery id type 4 to ORDER_STATUS, while the
        // second item's 9 and 3 map to nothing.
        assertEquals(MessageType.DELIVERY, ready.type)
        assertEquals(DeliveryIdType.ORDER_STATUS, ready.deliveryIdType)
        assertEquals(3, ready.deliverySegment)
        assertEquals("https://www.store.example/jp/orders", ready.transition)
        // Unknown codes give no type rather than failing the page; a missing segment is segment 1.
        assertNull(sale.type)
        assertNull(sale.deliveryIdType)
        assertEquals(1, sale.deliverySegment)
    }

    @Test
    fun pageWithoutItemsGivesAnEmptyBox() {
        // There is no items key, yet the items come out as an empty list. A missing pushStatus
        // stays null.
        val model = MessageResultMapper().convert(page("""{"lastTimestamp":0,"lastMessageId":""}"""))

        assertTrue(model.items.isEmpty())
        assertNull(model.pushStatus)
    }
}
