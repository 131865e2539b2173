/*
 * Converts a stored Message entity's result into a MessageBusinessModel by copying its header
 * fields and rebuilding each entity item as a MessageItem in the same order. The entity enums for
 * message type and delivery id type are translated into the business-model enums, and unmatched
 * values become null. The entity's resetList is passed through unchanged.
 */
package app.message.convert

import app.api.Converter
import com.quamenix.data.message.entity.Message
import com.quamenix.data.message.entity.MessageType
import com.quamenix.data.message.entity.MessageDeliveryIdType
import message.DeliveryIdType
import message.MessageBusinessModel
import message.MessageItem
import message.MessageType as MessageType2

/**
 * Maps a Message entity into a MessageBusinessModel.
 */
class MessageResultMapper : Converter<MessageBusinessModel, Message> {

    override fun convert(entity: Message): MessageBusinessModel {
        val result = entity.result
        val lastMessageId = result.lastMessageId
        val lastTimestamp = result.lastTimestamp
        val deviceToken = result.deviceToken
        val pushStatus = result.pushStatus
        // A null item list is treated as empty, so the model gets an empty list of items.
        val entityList = result.items ?: emptyList()

        // Sized to the entity item count because exactly one MessageItem is added per entity item.
        val messageltems = ArrayList<MessageItem>(entityList.size)

        entityList.forEach {
            val messageId = it.id
            val title = it.title
            val body = it.body
            val sender = it.sender
            val transition = it.transition
            val iconUrl = it.iconUrl
            val deliveryDatetime = it.deliveryDatetime
            // Only these five types are translated; any other value, including null, yields a null
            // type.
            val type = when (it.type) {
                MessageType.DELIVERY -> MessageType2.DELIVERY
                MessageType.MEMBERSHIP -> MessageType2.MEMBERSHIP
                MessageType.PURCHASE -> MessageType2.PURCHASE
                MessageType.EVENT -> MessageType2.EVENT
                MessageType.RECOMMEND -> MessageType2.RECOMMEND
                else -> null
            }
            val deliveryId = it.deliveryId
            // Only TIMER, IMMEDIATE and ORDER_STATUS are translated; anything else yields null.
            val deliveryIdType = when (it.deliveryIdType) {
                MessageDeliveryIdType.TIMER -> DeliveryIdType.TIMER
                MessageDeliveryIdType.IMMEDIATE -> DeliveryIdType.IMMEDIATE
                MessageDeliveryIdType.ORDER_STATUS -> DeliveryIdType.ORDER_STATUS
                else -> null
            }
            // A missing segment defaults to 1; for example, null becomes 1, while 3 stays 3.
            val deliverySegment = it.deliverySegment ?: 1
            val imageUrl = it.imageUrl
            messageltems.add(
                MessageItem(
                    messageId,
                    title,
                    body,
                    sender,
                    transition,
                    iconUrl,
                    deliveryDatetime,
                    type,
                    deliveryId,
                    deliveryIdType,
                    deliverySegment,
                    imageUrl
                )
            )
        }
        // Arguments are positional and lastTimestamp comes before lastMessageId, so any reordering
        // must follow the MessageBusinessModel constructor.
        return MessageBusinessModel(
            lastTimestamp,
            lastMessageId,
            deviceToken,
            pushStatus,
            messageltems,
            entity.resetList
        )
    }
}
